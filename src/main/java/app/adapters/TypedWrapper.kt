/*
 * Adapts one object to many callback interfaces. `kind` fixes the role, and `delegate` holds the
 * object each method works on. Every interface method casts `delegate` to the type it needs:
 * FlingCalculator for fling math; Toolbar, OverflowPresenter or CascadingPopup for menu events;
 * ContentProviderClient for queries; ResumableContinuation for API results. A method that doesn't
 * match the delegate's type throws. The constructors choose the delegate: a Density gives kind 12
 * with a FlingCalculator, a Context and Uri give kind 2 with a provider client, and the kind-only
 * constructor creates a HashMap for 14 or a SizedCache(17) for 16.
 */
package app.adapters

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.unit.Density
import androidx.core.view.t0_2
import androidx.fragment.app.W_2
import api.ApiCall
import api.ApiCallback
import api.ApiException2
import api.ApiResponse
import api.BodyConverter
import app.coroutines.ResumableContinuation
import app.utils.AppUtils
import cache.SizedCache
import callbacks.ResultCallback
import components.ComponentHolder
import fling.FlingCalculator
import fling.FlingConstants
import fling.ScrollDefaults
import fling.SplineMath
import fonts.ContentQuery
import lambdaTypes.ComposableSlot3
import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.LoaderRegistry
import loaders.ModelLoader
import loaders.UserInfoForm
import media.MediaItem
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuInfo
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import navigation.ComposeEmptyLambda
import navigation.NavCallback
import navigation.NavLambda
import network.DynamicListContent
import pages.CosPath
import pages.PageCountProvider
import pages.PageProviderLookup
import provision.InstanceProvider
import providers.ValueProvider
import urlloaders.UrlLoader
import widgets.CallRoutes
import widgets.FocusRequestEffect
import widgets.OverflowPresenter
import widgets.RealAuthClickAction
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList

class TypedWrapper : ContentQuery, RealAuthClickAction, PresenterCallback, CallRoutes, MenuCallback, ResultCallback,
    InstanceProvider, ApiCallback, BodyConverter, PageProviderLookup, UserInfoForm, FetcherFactory, CosPath {
    /**
     * Fixed at construction. `build` reads it, where 13 selects the asset loader, and the other
     * constructors set 2 or 12 for their own roles.
     */
    @JvmField
    val kind: Int

    /**
     * The object every callback casts to the type it needs. It is public and mutable so it can be
     * set after the kind-only constructor, which leaves it null for kinds other than 14 and 16.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Sets up the fling role. The calculator built from `density` and the default friction feeds
     * `getTargetValue`, `getValueFromNanos`, `getVelocityFromNanos` and `getDurationNanos`.
     */
    constructor(density: Density) {
        kind = 12
        delegate = FlingCalculator(density, ScrollDefaults.friction)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> delegate = HashMap<Any?, Any?>()
            16 -> delegate = SizedCache(17)
            else -> {}
        }
    }

    /**
     * `acquireUnstableContentProviderClient` yields null when no provider matches the Uri, and
     * `query` then returns null. Call `close` once queries are done to release a non-null client.
     */
    constructor(context: Context, uri: Uri) {
        kind = 2
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Ignores `kind` and `delegate`; the returned fetcher depends only on the arguments.
     */
    override fun buildFetcher(context: AssetManager?, item: String?): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(
            context, item, 1
        )
    }

    /**
     * Kind 13 treats `delegate` as an AssetManager and hands this wrapper to AssetLoader as its
     * FetcherFactory. Every other kind treats `delegate` as the SizedCache for a UrlLoader, as the
     * kind-16 constructor sets up.
     */
    override fun build(request: LoaderRegistry): ModelLoader {
        when (kind) {
            13 -> {
                return AssetLoader(0, delegate as AssetManager?, this)
            }
            else -> return UrlLoader(delegate as SizedCache?)
        }

    }

    override fun onIndexChanged(item: Int) {

    }

    /**
     * `item` reaches each provider in `toolbar.H.b` only while `toolbar.b.u` is null or reports no
     * overflow showing. The listener `P`, if set, receives it in either case.
     */
    override fun onMenuModeChange(item: MenuModel) {
        val toolbar = delegate as Toolbar
        val presenter = toolbar.b.u
        if (presenter == null || !presenter.isOverflowShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (provider in toolbar.H.b as CopyOnWriteArrayList<androidx.core.view.t_2>) {
                (provider as W_2).a.s(item)
            }
        }
        val listener = toolbar.P
        listener?.onMenuModeChange(item)

    }

    /**
     * Returns false for the presenter's own menu, so only other menus are passed on. With no
     * callback set, the answer is also false.
     */
    override fun onOpenSubMenu(item: MenuModel): Boolean {
        val presenter = delegate as OverflowPresenter
        if (item === presenter.menu) {
            return false
        }
        val callback: PresenterCallback? = presenter.callback
        return callback?.onOpenSubMenu(item) ?: false

    }

    override fun onMenuItemSelected(item: MenuModel, menuItem: MenuItem): Boolean {
        val listener = (delegate as Toolbar).P
        return listener != null && listener.onMenuItemSelected(item, menuItem)
    }

    /**
     * Closing a submenu first closes its whole root menu with false. The callback still receives
     * the submenu itself, with the original flag.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (delegate as OverflowPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Sends `queryArgs` as the selection arguments for the fixed selection "query = ?", with no
     * sort order or cancellation signal. A null client yields null, and a logged RemoteException
     * also yields null; other exceptions propagate.
     */
    override fun query(
        operationType: Uri?,
        projection: Array<String?>?,
        queryArgs: Array<String?>?
    ): Cursor? {
        val client = delegate as ContentProviderClient?
        if (client == null) {
            return null
        }
        return try {
            client.query(operationType, projection, "query = ?", queryArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }


    /**
     * Never returns null: a null result from the delegate converter becomes an empty Optional.
     */
    override fun convert(value: Any?): Any {
        return Optional.ofNullable((delegate as BodyConverter).convert(value as DynamicListContent?))
    }

    /**
     * Each of the seven fields is cast to the type NavCallback expects, so a field that is null or
     * of another type makes the cast throw here.
     */
    override fun provide(): Any {
        with(delegate as FocusRequestEffect) {
            return NavCallback(
                firstProvider as ValueProvider,
                secondProvider as ValueProvider,
                thirdProvider as ValueProvider,
                fourthProvider as ValueProvider,
                navLambda as NavLambda,
                emptyLambda as ComposeEmptyLambda,
                componentHolder as ComponentHolder
            )
        }
    }

    /**
     * The index is ignored, so every page maps to the same delegate.
     */
    override fun get(p0: Int): PageCountProvider {
        return delegate as PageCountProvider
    }

    /**
     * `p0` is the start value and `p1` the velocity. The distance is exp(rate/(rate-1) ×
     * splineDeceleration), scaled by friction × physicalCoefficient, then added in the velocity's
     * direction. So `p1` = -500 lands below `p0`, and `p1` = 0 returns `p0` unchanged.
     */
    override fun getTargetValue(p0: Float, p1: Float): Float {
        val calculator = delegate as FlingCalculator
        val deceleration = calculator.splineDeceleration(p1)
        val rate = FlingConstants.decelerationRate
        val scale = calculator.friction * calculator.physicalCoefficient
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
        return Math.signum(p1) * distance + p0
    }

    override fun getVelocityFromNanos(p0: Long, p1: Float, p2: Float): Float {
        // Integer division truncates to whole milliseconds, e.g. 1,999,999 ns counts as 1 ms.
        val elapsedMillis = p0 / 1000000L
        val info = (delegate as FlingCalculator).flingInfo(p2)
        val duration = info.duration
        // Progress is elapsed time over the fling duration, or 1 when the duration is zero.
        val point = SplineMath.compute(if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f)
        // velocityCoefficient × distance / duration is a rate per millisecond. Multiplying by 1000
        // gives a rate per second, signed by the fling's own initial velocity.
        return Math.signum(info.initialVelocity) * point.velocityCoefficient * info.distance / duration * 1000.0f
    }

    override val absVelocityThreshold: Float
        get() = 0f

    /**
     * Example: a 400 ms fling sampled at 100,000,000 ns gives progress 0.25. The result is
     * `initialValue` plus the signed distance times the spline's distance coefficient at 0.25.
     */
    override fun getValueFromNanos(timeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val elapsedMillis = timeNanos / 1000000L
        val info = (delegate as FlingCalculator).flingInfo(initialVelocity)
        val duration = info.duration
        val progress = if (duration > 0L) elapsedMillis.toFloat() / duration else 1.0f
        return Math.signum(info.initialVelocity) * info.distance * SplineMath.compute(progress).distanceCoefficient + initialValue
    }

    /**
     * `initialValue` is unused. The exponential gives seconds, and × 1000 gives milliseconds,
     * truncated to a Long before × 1,000,000. The result is therefore a whole number of
     * milliseconds expressed in nanoseconds: 0.4567 s becomes 456 ms, i.e. 456,000,000 ns.
     */
    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        val calculator = delegate as FlingCalculator

        return (
                Math.exp(
                    calculator.splineDeceleration(initialVelocity) / (FlingConstants.decelerationRate - 1.0)
                ) * 1000.0
                ).toLong() * 1000000L
    }

    /**
     * A successful raw response resumes the continuation with the body. Any other status resumes
     * it with a failure that wraps the whole response in ApiException2.
     */
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val successful = response.raw.isSuccessful()
        val continuation = delegate as ResumableContinuation
        if (successful) {
            continuation.resumeWith(response.body)
        } else {
            continuation.resumeWith(AppUtils.createFailure(ApiException2(response)))
        }
    }

    override fun onItemHoverEnter(it: MenuModel?, info: MenuEntry?) {
        val popup = delegate as CascadingPopup
        val handler = popup.hoverHandler
        // A null token clears every pending hover callback, including those posted for other
        // menus.
        handler.removeCallbacksAndMessages(null)
        val items = popup.showingMenus
        val itemCount = items.size
        var index = 0
        // Searches the showing menus by identity; `index` ends at -1 when the hovered menu isn't
        // among them.
        while (true) {
            if (index >= itemCount) {
                index = -1
                break
            }
            if (it === (items[index] as MenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }

        val nextIndex = index + 1
        // Picks the menu after the hovered one, or null when it is the last. With three showing
        // menus, hovering index 1 gives `items[2]`, and hovering index 2 gives null.
        val nextMenu: MenuInfo? = if (nextIndex < items.size) items[nextIndex] as MenuInfo else null

        val runnable = t0_2(1, this, nextMenu, info, it)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L

        // Posted 200 ms ahead with the hovered menu as token, so `onItemHoverExit` for that menu
        // can cancel it before it runs.
        popup.hoverHandler.postAtTime(runnable, it, uptimeMillis)
    }

    override fun onItemHoverExit(p0: MenuModel, p1: MenuEntry?) {
        val handler = (delegate as CascadingPopup).hoverHandler

        // Only callbacks tagged with this menu are removed; those posted for other menus stay
        // pending.
        handler.removeCallbacksAndMessages(p0)
    }

    /**
     * `mRotation` is the scale factor, applied about (`mHalfWidth`, `mHalfHeight`) and followed by
     * the (`tX`, `tY`) translation.
     */
    fun onScale(mRotation: Float, mHalfWidth: Float, mHalfHeight: Float, tX: Float, tY: Float) {
        val transition = (delegate as ComposableLambdas2)
        // Once the scale reaches `maxScale`, only shrinking factors pass: at the maximum, 1.1 is
        // ignored while 0.9 is applied.
        if (transition.getScale() < transition.maxScale || mRotation < 1.0f) {
            transition.matrix.postScale(mRotation, mRotation, mHalfWidth, mHalfHeight)
            transition.matrix.postTranslate(tX, tY)
            transition.applyMatrix()
        }
    }

    /**
     * Only the first item is used, and only when its available path is non-empty. An empty list or
     * empty path does nothing, and a null first element throws at the `!!` check.
     */
    override fun onResult(p0: ArrayList<*>) {
        if (!p0.isEmpty()) {
            val first = p0[0]!!

            val path: CharSequence = (first as MediaItem).getAvailablePath()
            if (path.length > 0) {
                val media = p0[0] as MediaItem?
                val availablePath = media?.getAvailablePath()
                (delegate as ComposableSlot3).invoke(availablePath!!, null, "2")
            }

        }
    }

    override fun onIndexSelected(p0: Int) {

    }

    /**
     * Resumes the continuation with a failure carrying the thrown error unchanged.
     */
    override fun onFailure(call: ApiCall, e: Throwable) {
        (delegate as ResumableContinuation).resumeWith(AppUtils.createFailure(e))
    }
}
