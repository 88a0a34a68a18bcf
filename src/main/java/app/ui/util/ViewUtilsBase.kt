/*
 * Gathers screen and view helpers in a companion object, plus two instance methods that reach
 * hidden View members by reflection. The bar helpers build on each other: getVisibleHeight takes
 * the real display height from getRealScreenHeight. It then subtracts the status bar height from
 * getStatusBarHeight and, when hasNavigationBar finds a visible bar, the navigation bar height.
 * setViewFrame and setViewFlags look up their View member on the first call, cache it in companion
 * fields and reuse it on later calls. The companion also holds a lazily made instance, a
 * string-to-bitmap decoder, an RC4 routine and the feedback composable.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import app.ui.me.DelegatingAction
import app.ui.me.FeedbackCategoryContinuation
import app.ui.me.HotMatterItemContent
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import app.codec.BytesDecoder
import app.crypto.Rc4State
import com.luck.picture.lib.immersive.RomUtils
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayInputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.network.NetworkStateHandlerUi
import viewmodel.createHiltViewModelFactory
import java.util.Locale

/**
 * View and screen helpers: status/navigation bar heights, real screen size,
 * dp to px conversion, reflection on View internals (setFrame, mViewFlags),
 * bitmap decoding, plus the feedback screen composable.
 */
abstract class ViewUtilsBase {

    companion object {
        /**
         * Tag for the reflection lookup failures logged by setViewFrame and setViewFlags.
         */
        private const val LOG_TAG = "ViewUtilsBase"

        /**
         * Written only by ensureInstance; it can stay null after initialization if the factory
         * returned null.
         */
        @JvmField
        var instance: Any? = null

        /**
         * Set once ensureInstance has run, so a null instance is not created again.
         */
        @JvmField
        var initialized = false

        @JvmField
        var context: Context? = null

        /**
         * Cached View.setFrame(int, int, int, int); stays null if the lookup failed.
         */
        @JvmField
        var setFrameMethod: Method? = null

        /**
         * True after the first lookup attempt, whether it succeeded or not, so a failed lookup is
         * never retried.
         */
        @JvmField
        var setFrameMethodInit = false

        /**
         * Cached View.mViewFlags field; stays null if the lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * True after the first lookup of mViewFlags, so a missing field is looked up only once.
         */
        @JvmField
        var viewFlagsFieldInit = false

        /**
         * Starts the category work once per composition, because LaunchedEffect is keyed on Unit.
         * It sends system back through a remembered action and draws the item content inside the
         * network state handler, under the given route string.
         */
        @JvmStatic
        @Composable
        fun FeedbackScreen(
            category: String,
            navigator: PopAction,
            model: FeedbackViewModel = hiltViewModel(),
        ) {
            val context = LocalContext.current
            // Collecting the flow as state makes the content recompose on each new ui state.
            val state = model.uiStateFlow.collectAsState()
            // The continuation object is cast, unchecked, to the suspend block type that
            // LaunchedEffect expects.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(Unit, block = FeedbackCategoryContinuation(category, model, null) as (suspend CoroutineScope.() -> Unit))
            // Keyed on navigator, so the back action is rebuilt only when the navigator changes.
            val onBack = remember(navigator) { DelegatingAction(14, navigator) }
            BackHandler(onBack = onBack)
            NetworkStateHandlerUI("feedback/hotMatter/{hotMatter}", content = HotMatterItemContent(category, navigator, state, model))
        }

        /**
         * Turns data into bytes with BytesDecoder, then decodes them into a bitmap. On any
         * throwable it closes the stream and returns what was built so far, which is null if the
         * failure came before the drawable was made.
         */
        @JvmStatic
        fun createBitmapDrawable(context: Context, data: String): BitmapDrawable? {
            var drawable: BitmapDrawable? = null
            var stream: ByteArrayInputStream? = null
            try {
                stream = ByteArrayInputStream(BytesDecoder.decode(data))
                val options = BitmapFactory.Options()
                // Together with inTargetDensity, this makes BitmapFactory scale the bitmap by
                // deviceDpi/480; on a 240 dpi screen a 100-pixel-wide image decodes 50 pixels
                // wide.
                options.inDensity = 480
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
                val bitmap = BitmapFactory.decodeStream(stream, null, options)
                drawable = BitmapDrawable(context.resources, bitmap)
            } catch (e: Throwable) {
                if (stream != null) {
                    try {
                        stream.close()
                        return drawable
                    } catch (e1: Throwable) {
                        return drawable
                    }
                }
                return drawable
            }
            // The success path also closes the stream, and ignores any error from closing it.
            try {
                stream?.close()
            } catch (e: Throwable) {
            }
            return drawable
        }

        /** RC4: key scheduling with the embedded key, then keystream XOR over [data] in place. */
        @JvmStatic
        fun decrypt(data: ByteArray): ByteArray? {
            // The state table starts as the identity permutation 0..255, with both stream indices
            // at zero.
            var rc4: Rc4State? = Rc4State(0)
            rc4!!.table = IntArray(256)
            for (k in 0 until 256) {
                (rc4.table as IntArray)[k] = k
            }
            rc4.i = 0
            rc4.j = 0
            var index = 0
            var keyIndex = 0
            var swapIndex = 0
            // Key scheduling takes 256 steps; each adds the current key character and table value
            // into swapIndex, then swaps the two entries. keyIndex wraps at 256. An exception here
            // drops the state, so the method returns null and leaves data unchanged.
            while (index < 256) {
                try {
                    val keyChar = "".get(keyIndex)
                    val table = rc4!!.table as IntArray
                    val value = table[index]
                    swapIndex = (keyChar.code + value + swapIndex) % 256
                    table[index] = table[swapIndex]
                    table[swapIndex] = value
                    keyIndex++
                    keyIndex %= 256
                    index++
                    continue
                } catch (e: Exception) {
                    rc4 = null
                }
                break
            }
            // Keystream phase: x moves one step and y gains table[x], then the two entries swap.
            // data[n] is XORed with table[(table[x] + table[y]) % 256]. The result overwrites
            // data, and that same array is returned.
            if (rc4 != null) {
                var x = rc4.i
                var y = rc4.j
                for (n in data.indices) {
                    x++
                    x %= 256
                    val table = rc4.table as IntArray
                    val value = table[x]
                    y = (y + value) % 256
                    table[x] = table[y]
                    table[y] = value
                    val keyStreamIndex = (table[x] + value) % 256
                    val original = data[n]
                    data[n] = (table[keyStreamIndex] xor original.toInt()).toByte()
                }
                rc4.i = x
                rc4.j = y
                return data
            }
            return null
        }

        /**
         * Makes [instance] once, with [create], under a lock; a null result is kept and not
         * retried.
         */
        @JvmStatic
        fun ensureInstance(create: () -> Any?) {
            // Checked first without the lock for speed, then checked again inside it, so a caller
            // that waited on the lock does not run create a second time.
            if (instance == null && !initialized) {
                synchronized(ViewUtilsBase::class.java) {
                    if (instance == null && !initialized) {
                        instance = create()
                        initialized = true
                    }
                }
            }
        }

        /** Name and summary must not be null (Kotlin checks both); detail may be. */
        @JvmStatic
        fun createIfEnabled(enabled: Boolean, name: String, summary: String, detail: String?): Triple<String, String, String?>? {
            // Returns null whenever enabled is false, whatever the other arguments are.
            return if (enabled) Triple(name, summary, detail) else null
        }

        @JvmStatic
        fun dpToPx(context: Context, dpValue: Float): Int {
            val scale = context.applicationContext.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds half up for positive values: 10 dp at density
            // 2.75 gives 27.5 + 0.5 = 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun intsMatch(val1: Int, val2: Int): Boolean = val1 == val2

        /**
         * Used by getStatusBarHeight and hasNavigationBar to compare sizes and visibility values.
         */
        @JvmStatic
        fun intsEqual(val1: Int, val2: Int): Boolean = val1 == val2

        /**
         * getRealSize reports the full display, system bars included.
         */
        @JvmStatic
        fun getRealScreenHeight(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }

        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

        /**
         * Example: a real height of 2400, a status bar of 63 and a visible 126 px navigation bar
         * give 2211. With no navigation bar only the status bar is taken off, giving 2337.
         */
        @JvmStatic
        fun getVisibleHeight(context: Context): Int {
            val height = getRealScreenHeight(context)
            val height2 = if (hasNavigationBar(context)) {
                val statusBarHeight = getStatusBarHeight(context)
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value uses the
                // landscape dimen.
                val isPortrait = context.resources.configuration.orientation == 1
                var navBarHeight = 0
                if (hasNavigationBar(context)) {
                    val name = if (isPortrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                    navBarHeight = 0
                    try {
                        val resourceId = Resources.getSystem().getIdentifier(name, "dimen", "android")
                        if (resourceId > 0) {
                            val contextSize = context.resources.getDimensionPixelSize(resourceId)
                            val systemSize = Resources.getSystem().getDimensionPixelSize(resourceId)
                            // Uses the system size unless the context reports a larger one. Then
                            // the context size is rescaled by system density over context density
                            // and rounded half away from zero: 150 px at density 3.0 against a
                            // system density of 2.625 gives 131.25, so 131.
                            if (systemSize >= contextSize) {
                                navBarHeight = systemSize
                            } else {
                                val density = context.resources.displayMetrics.density
                                val scaled = contextSize * Resources.getSystem().displayMetrics.density / density
                                navBarHeight = (if (scaled >= 0.0f) scaled + 0.5f else scaled - 0.5f).toInt()
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                    }
                }
                navBarHeight + statusBarHeight
            } else {
                getStatusBarHeight(context)
            }
            return height - height2
        }

        /**
         * Reconciles the context size and system size the same way as the navigation bar. On any
         * exception it falls back to the plain system lookup. It uses 26 dp whenever the result is
         * 0, which includes an identifier that is not found.
         */
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val res = Resources.getSystem()
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            var out = 0
            if (id > 0) {
                try {
                    val contextSize = context.resources.getDimensionPixelSize(id)
                    out = res.getDimensionPixelSize(id)
                    if (out < contextSize) {
                        val density = context.resources.displayMetrics.density
                        val scaled = contextSize * res.displayMetrics.density / density
                        out = (if (scaled >= 0.0f) scaled + 0.5f else scaled - 0.5f).toInt()
                    }
                } catch (exception: Exception) {
                    out = Resources.getSystem().getDimensionPixelSize(
                        Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"),
                    )
                }
            }
            if (intsEqual(out, 0)) {
                // At density 3.0 this fallback is 26 × 3 + 0.5 = 78.5, truncated to 78 px.
                out = dpToPx(context, 26.0f)
            }
            return out
        }

        /**
         * Returns false for any non-Activity context. For an Activity it scans the decor view's
         * direct children for one named navigationBarBackground whose visibility is 0 (VISIBLE).
         */
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            if (!(context is Activity)) {
                return false
            }
            val activity = context as Activity
            val viewGroup = activity.window.decorView as ViewGroup
            var hasNavBar = false
            var i = 0
            val size = viewGroup.childCount
            while (true) {
                if (i < size) {
                    val child = viewGroup.getChildAt(i)
                    val id = child.id
                    if (id != -1) {
                        var name = ""
                        try {
                            // A child id with no resource entry throws here; its name stays empty,
                            // so that child does not match.
                            name = activity.resources.getResourceEntryName(id)
                        } catch (exception: Exception) {
                        }
                        if (TextUtils.equals("navigationBarBackground", name) && intsEqual(child.visibility, 0)) {
                            hasNavBar = true
                            break
                        }
                    }
                    i++
                } else {
                    break
                }
            }
            if (hasNavBar) {
                // On Samsung below API 29 the global setting decides, and 0 means the bar is
                // shown. If the setting is missing, getInt throws and the flag check below decides
                // instead.
                if (RomUtils.isSamsung() && Build.VERSION.SDK_INT < 29) {
                    try {
                        return Settings.Global.getInt(activity.contentResolver, "navigationbar_hide_bar_enabled") == 0
                    } catch (e: Exception) {
                    }
                }
                // Even with a visible background view, a set SYSTEM_UI_FLAG_HIDE_NAVIGATION counts
                // as no bar.
                hasNavBar = (viewGroup.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            return hasNavBar
        }
    }

    /**
     * If the lookup failed, the call does nothing after logging once. IllegalAccessException is
     * swallowed. An exception thrown inside setFrame is rethrown as a RuntimeException that wraps
     * its cause.
     */
    open fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodInit) {
            try {
                val method = View::class.java
                    .getDeclaredMethod(
                        "setFrame",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                setFrameMethod = method
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i(LOG_TAG, "Failed to retrieve setFrame method", e)
            }
            setFrameMethodInit = true
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod!!.invoke(
                    view,
                    left,
                    top,
                    right,
                    bottom,
                )
                return
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Sets the visibility bits (0xC) of mViewFlags from flagMask and keeps the other bits. For
     * example, old flags 0x14 with flagMask 0x8 give 0x8 or 0x10 = 0x18. Any bits of flagMask
     * outside 0xC are ORed in as well. If the field is missing, the method does nothing.
     */
    open fun setViewFlags(flagMask: Int, view: View) {
        if (!viewFlagsFieldInit) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i(LOG_TAG, "fetchViewFlagsField: ")
            }
            viewFlagsFieldInit = true
        }
        if (viewFlagsField != null) {
            try {
                val oldFlags = viewFlagsField!!.getInt(view)
                // Replaces the visibility bits (0xC) of mViewFlags
                viewFlagsField!!.setInt(view, flagMask or (oldFlags and 0xC.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Subclasses apply the x, y position to the given layout params.
     */
    abstract fun applyPosition(params: ViewGroup.LayoutParams, x: Float, y: Float)
}
