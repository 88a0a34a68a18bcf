/*
 * Holds an integer tag and an untyped payload, and answers many callback interfaces from that one
 * object. The constructors pick the tag and build or keep the payload, and each method casts the
 * payload to the type it needs. A method called on a holder whose payload is a different type
 * fails with a ClassCastException, so callers must pair each method with the matching constructor.
 * Some methods replace the payload, such as attachProgressView, which later view methods then
 * read. The companion object creates a shared instance on first use and packs header fields into
 * one byte array wrapped in a holder with tag 13.
 */
package app.profile

import actions.ViewAction
import adapters.ItemClickHandler
import android.content.ClipData
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.b0_2
import androidx.core.view.f_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import banner.BannerRow
import push.callback.AuthListener
import com.alipay.sdk.app.PayTask
import com.google.android.material.behavior.SwipeDismissBehavior
import crypto.PayloadEncoder
import edittext.ActivityHolder
import forwarding.StateForwarder
import fragments.AppStateHolder
import fragments.BackRefreshEffect
import gallery.GalleryController
import app.gallery.ImageLoadCallback
import gallery.NavLambda
import indicator.AutoScrollEffect
import keys.KeyParams
import app.menu.MenuBuilder
import menu.MenuCallback
import navigation.NavBackStackScreen
import paging.CheckboxIconLambda
import paging.LoadState
import paging.PublishContentUpdate
import pay.LoadingHost
import pool.IdlePool
import reader.CheckboxClickLambda
import reader.CircularCheckboxRecomposeLambda
import recycler.RecyclerHost
import security.RandomHolder
import support.ComposableLambdas
import tasks.TaskQueue
import threads.WorkerThreadFactory
import toolbar.ToolbarWindow
import ui.ConstrainedRef
import ui.ConstraintScope
import video.VideoListHolder
import video.VideoPageHolder
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The type tag is read by the when blocks in advanceOrDismiss, onComplete, invoke and toString to
 * choose which payload cast and branch apply.
 */
class TaggedHolder private constructor(val type: Int, var payload: Any?) :
    CircularCheckboxRecomposeLambda,
    ComposableLambdas,
    AutoScrollEffect,
    NavLambda,
    BackRefreshEffect,
    ItemClickHandler,
    LoadingHost,
    ViewAction,
    NavBackStackScreen,
    f_2,
    MenuCallback {

    /**
     * Takes the payload first and the tag second, the reverse of the primary constructor, and
     * stores the payload under the given tag.
     */
    constructor(payload: Any?, type: Int) : this(type, payload) {
        this.payload = payload
    }

    constructor(type: Int, payload: Boolean) : this(type, null as Any?) {}

    /**
     * Builds the payload from the tag: 1 gives a counter starting at zero, 23 an IdlePool on the
     * shared TaskQueue in minutes, 24 an empty HashMap, and any other tag an empty LinkedList,
     * which is the list that lastEntry reads.
     */
    constructor(type: Int) : this(type, null as Any?) {
        when (type) {
            1 -> this.payload = AtomicInteger(0)
            23 -> {
                val unit = TimeUnit.MINUTES
                this.payload = IdlePool(TaskQueue.shared, unit)
            }
            24 -> this.payload = HashMap<Any, Any>()
            else -> this.payload = LinkedList<Any>()
        }
    }

    /**
     * Tag 9 wraps the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(type: Boolean) : this(9, AtomicBoolean(type)) {}

    /**
     * Tag 11 stores the EditText wrapped in an ActivityHolder.
     */
    constructor(type: EditText) : this(11, null as Any?) {
        com.bumptech.glide.d_2.f(type, "editText cannot be null")
        this.payload = ActivityHolder(type)
    }

    constructor(type: PublishContentUpdate) : this(16, type) {}

    /**
     * Tag 26 builds a pool with no core threads and no real upper limit; the SynchronousQueue
     * holds no tasks, so each task goes to an idle thread or a new one, and threads idle for 60
     * seconds end.
     */
    constructor(type: WorkerThreadFactory) : this(26, ThreadPoolExecutor(
        0,
        Integer.MAX_VALUE,
        60L,
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        type
    )) {
    }

    /**
     * Tag 20 keeps the ContentInfo, which getClip, k, l, m and toString read.
     */
    constructor(type: ContentInfo) : this(20, type) {}

    /**
     * Tag 19 slides a view off screen for swipe dismissal; every other tag moves a pager forward
     * and returns true.
     */
    override fun advanceOrDismiss(view: View): Boolean {
        var returnValue = true
        when (type) {
            19 -> {
                val wrapper = payload as SwipeDismissBehavior<*>
                if (wrapper.v(view)) {
                    // The slide side depends on swipe direction and layout direction: START_TO_END
                    // goes left only in RTL, END_TO_START goes left only in LTR, and any other
                    // direction goes right. For example, a 300 px wide view in LTR with
                    // END_TO_START gets targetX -300.
                    val isReversed = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    val direction = wrapper.d
                    var algorithm = false
                    if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                        algorithm = isReversed
                    } else if (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                        algorithm = !isReversed
                    }
                    val targetX = if (algorithm) -view.width else view.width
                    b0_2.k(targetX, view)

                    // Fading to zero alpha hides the view at its new offset.
                    view.alpha = 0.0F
                } else {
                    // The check on the view failed, so the caller learns that nothing was
                    // dismissed.
                    returnValue = false
                }
            }
            else -> {
                // Moves the pager one page forward when user input is enabled
                val nextItemIdx = (view as ViewPager2).currentItem + 1
                // The next index comes from the view passed in, but the jump happens on the pager
                // held by the payload's AuthListener.
                val autoSlideHeler = payload as AuthListener
                val vp = autoSlideHeler.pager as ViewPager2
                if (vp.s) {
                    vp.d(nextItemIdx, true)
                }
            }
        }

        return returnValue
    }

    /**
     * Safe when no BannerRow is attached yet, because the payload may still be null.
     */
    override fun hide() {
        val parentHost = payload as BannerRow?
        parentHost?.setVisibility(View.GONE)
    }

    /**
     * Turns the result code into its name and logs it: codes 6, 7 and 8 are logged as errors with
     * the throwable, and all others at debug level. For example, code 7 logs RESULT_IO_EXCEPTION
     * as an error. Codes without a name, such as 9, log an empty message.
     */
    override fun onInstallResult(resultCode: Int, throwable: Serializable?) {
        val resultSymbol = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", resultSymbol, throwable as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", resultSymbol)
            }
        }
        // The receiver gets the raw code whether or not it had a name.
        val receiver = payload as ProfileInstallReceiver
        receiver.setResultCode(resultCode)
    }

    /**
     * Returns quietly until attachProgressView has put a BannerRow in the payload.
     */
    override fun showPager(viewPager: RecyclerHost) {
        val parentHost = payload as BannerRow? ?: return
        parentHost.setVisibility(View.VISIBLE)
        (payload as BannerRow).setViewPager(viewPager)
    }

    /**
     * Tag 14 reads the listener from a VideoPageHolder, and any other tag reads it from a
     * VideoListHolder; a null listener is skipped.
     */
    override fun onComplete() {
        val p = when (type) {
            14 -> (payload as VideoPageHolder).listener
            else -> (payload as VideoListHolder).listener
        }
        p?.complete()
    }

    /**
     * Reads two bytes high byte first. For example, 0x12 then 0x34 gives 0x1234, which is 4660, so
     * results range from 0 to 65535.
     */
    @Throws(IOException::class)
    override fun readInt(): Int {
        val ch1 = readByte().toInt()
        val ch2 = readByte().toInt()
        return ch1.shl(8) or ch2
    }

    override fun getClip(): ClipData {
        return (payload as ContentInfo).clip
    }

    override fun logDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onMenuItem(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Tag 6 requires a holder (the !! throws if it is null), removes the spinner that
     * addProgressBar stored for this position, then sets the view's state fields and redraws.
     * Other tags remove the spinner and refresh the view only when a holder exists.
     */
    override fun invoke() {
        when (type) {
            6 -> {
                val pHolder = payload as ImageLoadCallback
                val spr = pHolder.holder!!.payload as SparseArray<*>
                val progressBar = spr.get(pHolder.position) as ProgressBar?
                progressBar?.parent?.let {
                    val host = it as ViewGroup
                    host.removeView(progressBar)
                }
                pHolder.apply {
                    view.state = 200
                    view.mode = 1
                    view.pendingState = 202

                    view.ready = true
                    view.invalidate()
                }
            }
            else -> {
                val pHolder = payload as ImageLoadCallback
                val holder = pHolder.holder
                if (holder != null) {
                    val spr = holder.payload as SparseArray<*>
                    val progressBar = spr.get(pHolder.position) as ProgressBar?
                    progressBar?.parent?.let {
                        val host = it as ViewGroup
                        host.removeView(progressBar)
                    }
                }
                if (pHolder.holder != null) {
                    pHolder.view.refresh()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // InputStream.read gives 0 to 255 or -1 at end of stream. Throwing on -1 keeps the end of
        // the stream from being read as the value 0xFFFF.
        val ch = (payload as InputStream).read()
        if (-1 == ch) {
            throw CheckboxClickLambda()
        }
        return ch.toShort()
    }

    override fun k(): Int {
        return (payload as ContentInfo).flags
    }

    override fun l(): ContentInfo {
        return payload as ContentInfo
    }

    override fun m(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * LayoutParams takes pixels, so the height of 48 and the bottom margin of 10 are raw pixels,
     * not density-scaled.
     */
    override fun attachProgressView(playerControl: FrameLayout) {
        val params =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                48
            )
        params.gravity = Gravity.BOTTOM or Gravity.CENTER
        params.bottomMargin = 10
        // Replaces the payload with the new row, which hide, showPager and detachView then act on.
        payload = BannerRow(playerControl.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = params
        }
        playerControl.addView(payload as BannerRow)
    }

    /**
     * Removes the row only if it still has a parent, so calling this twice or before attaching
     * does nothing.
     */
    override fun detachView() {
        val parentHost = payload as BannerRow?
        parentHost?.parent?.let {
            val host = it as ViewGroup
            host.removeView(payload as BannerRow)
        }
    }

    /**
     * The payload must be a PublishContentUpdate from the tag 16 constructor. The tag passed on is
     * null when the callback is not a CheckboxIconLambda.
     */
    fun attachFetcher(compositionLaunchCallback: LoadState) {
        val snapshot = payload as PublishContentUpdate
        val fetcher = snapshot.fetcher
        val tag2: CheckboxIconLambda<*>? = compositionLaunchCallback as? CheckboxIconLambda<*>
        val forwarder = StateForwarder(compositionLaunchCallback, 2)
        (fetcher.owner as AuthListener).dispatch(tag2, forwarder)
    }

    fun addProgressBar(i: Int, playerControl: FrameLayout) {
        val context = playerControl.context
        // Converts 50 dp to pixels, rounding to nearest. For example, density 2.0 gives 100.5,
        // which truncates to 100.
        val size = (50.0f * context.resources.displayMetrics.density + 0.5f).toInt()
        val params =
            FrameLayout.LayoutParams(
                size,
                size
            )
        params.gravity = Gravity.CENTER
        val spinner = ProgressBar(context)
        spinner.layoutParams = params
        // Adding at childCount places the spinner last, so it draws above the other children.
        playerControl.addView(spinner, playerControl.childCount)

        // The spinner is stored by index so that invoke can find and remove it later.
        val sparseArray = payload as SparseArray<View>
        sparseArray.put(i, spinner)
    }

    /**
     * This method and its three siblings each ask the ConstraintScope payload for a new reference.
     */
    fun getStateCompat(): ConstrainedRef {
        val parent = payload as ConstraintScope
        return parent.createRef()
    }

    fun getStateLegacy(): ConstrainedRef {
        val parent = payload as ConstraintScope
        return parent.createRef()
    }

    /**
     * A negative count skips nothing. InputStream.skip may return 0 before the end of the stream,
     * so a one-byte read tells a stall apart from the end of the stream. For example, if 10 bytes
     * are asked for, skip returns 4 then 0, and read returns -1, the method returns 4.
     */
    override fun skip(byteCount: Long): Long {
        if (byteCount < 0) return 0
        var remaining = byteCount

        while (remaining > 0) {
            val skipped = (payload as InputStream).skip(remaining)
            if (skipped <= 0) {
                if (((payload as InputStream).read()) == -1) {
                    // Reached EOF
                    break
                } else {
                    // One byte read
                    remaining--
                }
            } else {
                remaining -= skipped
            }
        }

        return byteCount - remaining
    }

    /**
     * Closes the panel if the overflow is showing. Otherwise it opens the panel only when the
     * callback's prepare step returns true.
     */
    override fun togglePanel(menu: MenuBuilder) {
        val mMenu = payload as ToolbarWindow
        val toolbar = mMenu.decor.toolbar
        if (toolbar.isOverflowShowing()) {
            mMenu.callback.onPanelClosed(108, menu)
        } else {
            if (mMenu.callback.onPreparePanel(0, null, menu)) {
                mMenu.callback.onMenuOpened(108, menu)
            }
        }
    }

    /**
     * Tags 10 and 20 add the wrapped fragment or ContentInfo to the text, and other tags use the
     * default form.
     */
    override fun toString(): String {
        return when (type) {
            10 -> {
                super.toString() + "{fragment=" + (payload as AppStateHolder?) + "}"
            }
            20 -> {
                "ContentInfoCompat{" + (payload as ContentInfo?) + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    fun getStateAlt(): ConstrainedRef {
        val parent = payload as ConstraintScope
        return parent.createRef()
    }

    fun getStateFallback(): ConstrainedRef {
        val parent = payload as ConstraintScope
        return parent.createRef()
    }

    /**
     * An empty list gives a new StackEntry instead of the NoSuchElementException that
     * LinkedList.last throws.
     */
    fun lastEntry(): StackEntry {
        val deque = payload as LinkedList<*>
        return if (deque.size > 0) deque.last as StackEntry else StackEntry()
    }

    /**
     * When autoHide is set, the indicator is hidden only when there are at least two items, and
     * the cover view is hidden regardless. With autoPlay set, the current page is loaded when
     * canMove(-1) allows it.
     */
    fun checkAndNotify() {
        val handlerWrapper = payload as GalleryController
        val attachArgs = handlerWrapper.options
        if (attachArgs.autoHide) {
            val animToolTip = attachArgs.indicator
            if (animToolTip != null && attachArgs.items().size >= 2) {
                animToolTip.hide()
            }
            handlerWrapper.options.coverView?.setVisibility(View.GONE)
        }
        val attachArgs2 = handlerWrapper.options
        if (attachArgs2.autoPlay && attachArgs2.canMove(-1)) {
            handlerWrapper.pages.load(handlerWrapper.options.current).javaClass
        }
    }

    /**
     * Loops because read may return fewer bytes than asked, and stops at the end of the stream. It
     * throws only when nothing was read. For example, asking for 8 bytes from a stream holding 5
     * returns 5. A len of 0 skips the loop and returns 0.
     */
    @Throws(IOException::class)
    fun readFully(buffer: ByteArray, len: Int): Int {
        var total = 0
        var readNum = 0
        while (total < len) {
            readNum = (payload as InputStream).read(buffer, total, len - total)

            if (readNum == -1) {
                break
            }

            total += readNum
        }
        if (total == 0 && readNum == -1) {
            throw CheckboxClickLambda()
        }
        return total

    }

    override fun dismissLoading2() {
        (payload as PayTask).dismissLoading()
    }

    /**
     * Uses double-checked locking on a volatile field, so only one instance is built. It uses tag
     * 0, so its payload is an empty LinkedList.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun getInstance(): TaggedHolder {
            if (instance == null) {
                synchronized(TaggedHolder::class.java) {
                    if (instance == null) {
                        instance = TaggedHolder(0)
                    }
                }
            }
            return instance!!
        }

        // Joins the header fields, in order, into a single byte array.
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildHeader(
            messageId: String, timestamp: Long,
            keyObj: KeyParams, clientId: Short,
            encPayload: PayloadEncoder
        ): TaggedHolder {
            // Keeps the low 8 bits of the first two characters, and throws if messageId is shorter
            // than two.
            val msgId = byteArrayOf(
                (messageId[0].code and 0xff).toByte(),
                (messageId[1].code and 0xff).toByte()
            )
            // Writes the timestamp as 8 bytes, lowest byte first.
            val timestampBytes = byteArrayOf(
                timestamp.toByte(),
                (timestamp shr 8).toByte(),
                (timestamp shr 16).toByte(),
                (timestamp shr 24).toByte(),
                (timestamp shr 32).toByte(),
                (timestamp shr 40).toByte(),
                (timestamp shr 48).toByte(), (timestamp shr 56).toByte()
            )
            val nonce = ByteArray(2)
            RandomHolder.secureRandom().nextBytes(nonce)
            keyObj.check()
            val keyVersion = byteArrayOf(keyObj.keyType)
            val algorithms = byteArrayOf(keyObj.keyFlags)
            // The clone gives the header its own copy of the key bytes.
            val keyBytes = keyObj.keyBytes.clone()
            // Writes the client id lowest byte first.
            val clientIdBytes = byteArrayOf(clientId.toByte(), (clientId.toInt() shr 8).toByte())
            val clientVersion = ByteArray(2)
            RandomHolder.secureRandom().nextBytes(clientVersion)
            val version = ByteArray(0).clone()
            val transform = ByteArray(4)
            RandomHolder.secureRandom().nextBytes(transform)

            // The field order here is the header layout: a leading 1, then the fields, with a 0
            // byte before the version and transform. The total length is 24 plus the key length.
            val pipeline = arrayOf(
                byteArrayOf(1),
                msgId,
                timestampBytes,
                nonce,
                keyVersion,
                algorithms,
                keyBytes,
                clientIdBytes,
                clientVersion,
                byteArrayOf(0),
                version,
                transform
            )
            var totalSize = 0
            for (it in pipeline.indices) {
                totalSize += pipeline[it].size
            }
            var result: ByteArray? = null
            var index = 0
            for (it in pipeline.indices) {
                val item = pipeline[it]
                if (result == null) {
                    // The first field is widened to the full length with copyOf, so later fields
                    // copy in with no further allocation.
                    result = item.copyOf(totalSize)
                    index = item.size
                } else {
                    System.arraycopy(item, 0, result, index, item.size)
                    index += item.size
                }
            }

            // The joined bytes become the payload of a tag 13 holder.
            return TaggedHolder(result, 13)
        }
    }
}
