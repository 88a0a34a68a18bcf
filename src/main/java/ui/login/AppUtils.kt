/*
 * Defines a base class with hooks for refresh, item updates and active or visibility changes, plus
 * a companion of static helpers. The helpers provide a lazily created shared scheduled thread pool
 * and SharedPreferences writers whose keys combine a caller string with a fixed suffix. They also
 * cover small conversions (hex, clamp, int to long arrays), element-level versions of
 * CoroutineContext fold, get, minusKey and plus, and a Result check. Last is a composable for
 * changing the bound phone number, which keeps its state across configuration changes and switches
 * from code verification to entering the new number.
 */
package ui.login

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.ui.me.AlertDialogContent
import app.ui.me.CaptchaDialogLauncher
import app.ui.me.LoginCodeCallback
import app.ui.me.UpdatePhoneContent
import app.ui.me.InputNewPhoneStep
import app.ui.me.VerifyCodeSender
import app.ui.network.ObserveNetworkState
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import ui.basic.LocalDialogWindow
import ui.login2.ResendCountdown
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.saveable.Saver
import app.nav.NavRouteAction

/**
 * Subclasses must implement onRefresh and onItemsUpdated; the remaining hooks default to false or
 * do nothing.
 */
abstract class AppUtils {

    open fun isDismissible():Boolean{
        return false
    }

    open fun isCollapsible():Boolean{
        return false
    }

    abstract fun onRefresh()

    /**
     * Items arrive as an ArrayList<*>, so subclasses must check element types themselves.
     */
    abstract fun onItemsUpdated(data:ArrayList<*>,notify:Boolean)

    open fun onActiveChanged(isActive:Boolean){}

    open fun onVisibilityChanged(isVisible:Boolean){}



    companion object {
        /**
         * Read only when the pool is first created; changing it afterwards does not resize an
         * existing pool.
         */
        @JvmField
        var pool_size = 2
        @JvmField
        var executor: ScheduledExecutorService? = null
        @JvmField
        var pictureSp: SharedPreferences? = null

        /**
         * The null check and creation are done under a lock on the class object, so concurrent
         * first calls create a single pool; later calls return that same pool unless executor is
         * reassigned.
         */
        fun getExecutor(): ExecutorService? {
            synchronized(AppUtils::class.java) {
                if (executor == null) {
                    // 按 pool_size 创建定时线程池
                    executor = Executors.newScheduledThreadPool(pool_size)
                }
            }
            return executor
        }

        /**
         * Key is "<messageText>_pushId_expire_time"; a null messageText becomes
         * "null_pushId_expire_time" through the string template.
         */
        fun saveExpireTime(context: Context?, expire_time: Int, messageText: String?) {
            AppUtils.putInt(context, "com.meizu.flyme.push", "${messageText}_pushId_expire_time", expire_time)
        }

        /**
         * String?.plus turns a null messageText into "null_pushId".
         */
        fun savePushId(context: Context?, pushId: String?, messageText: String?) {
            AppUtils.putString(
                context, "com.meizu.flyme.push", messageText + "_pushId",
                pushId
            )
        }

        /**
         * Reads the key savePushId writes, so getPushId(ctx, x) returns what savePushId(ctx, id,
         * x) stored, or "" when nothing was saved; a null context throws here.
         */
        fun getPushId(context: Context?, packageName: String?): String? {
            return context!!.getSharedPreferences("com.meizu.flyme.push", Context.MODE_PRIVATE).getString("${packageName}_pushId", "")
        }

        /**
         * 设置应用的透传消息开关
         *
         * @param packageName 应用的包名
         * @param switchOn    开关状态
         */
        fun setThroughMessageSwitch(context: Context?, packageName: String?, switchOn: Boolean) {
            // One flag per package in "mz_push_preference"; a null packageName gives the key
            // "switch_through_message_null".
            val swithKey = "switch_through_message_" + packageName
            val sPreferences = context!!.getSharedPreferences(
                "mz_push_preference",
                Context.MODE_PRIVATE
            )
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            sPreferences.edit().putBoolean(swithKey, switchOn).apply()
        }

        fun setNotificationMessageSwitch(context: Context?, packageName: String?, switchOn: Boolean) {
            val switchKey = "switch_notification_message_" + packageName
            val pref = context!!.getSharedPreferences(
                "mz_push_preference",
                Context.MODE_PRIVATE
            )
            pref.edit().putBoolean(switchKey, switchOn).apply()
        }

        /**
         * XMLName is the preferences file name; like the other helpers taking a Context, a null
         * context throws NullPointerException through !!.
         */
        fun putString(context: Context?, XMLName: String?, keys: String?, values: String?) {
            context!!.getSharedPreferences(XMLName, Context.MODE_PRIVATE).edit().putString(keys, values).apply()
        }

        fun putInt(context: Context?, XMLName: String?, key: String?, value: Int) {
            context!!.getSharedPreferences(XMLName, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
        }

        /**
         * Each byte becomes two lowercase hex digits and negative bytes are printed unsigned, e.g.
         * [0x0A, -1] gives "0aff"; the capacity equals the exact output length.
         */
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (j in bytes.indices) {
                builder.append(String.format("%02x", bytes[j]))
            }
            return builder.toString()
        }

        /**
         * min is tested first, e.g. clamp(5, 0, 3) is 3 and clamp(-2, 0, 3) is 0; if min exceeds
         * max, a value below min still returns min.
         */
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * An IntArray is widened element by element into a new array, a LongArray is returned as
         * the same instance, and anything else, including null, gives null.
         */
        fun toLongArray(obj: Serializable?): LongArray? {
            if (obj is IntArray) {
                val longArray = LongArray(obj.size)
                for (i in obj.indices) {
                    longArray[i] = obj[i].toLong()
                }
                return longArray
            }
            if (obj is LongArray) {
                return obj
            }
            return null
        }

        fun failureOf(exception: Throwable): Result<Nothing> {
            return Result.failure(exception)
        }

        /**
         * A single element folds by applying operation exactly once to initial and itself.
         */
        fun <R> foldElement(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R {
            return operation(initial, element)
        }

        /**
         * Returns the element only when its own key equals the one asked for.
         */
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            return if (element.key != key) null else element
        }

        /**
         * Removing an element's own key leaves the empty context; any other key leaves the element
         * unchanged.
         */
        fun removeKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        /**
         * When no type is set, build() infers it from the default value: Int, Long, Float and
         * Boolean and their arrays, String (also for a null default), String arrays, then
         * Parcelable and Serializable arrays, Parcelable, Enum and Serializable, in that order;
         * any other value throws IllegalArgumentException.
         */
        fun buildNavArgument(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument {
            return navArgument(name, builder)
        }

        /**
         * In element + context, an element of context with the same key replaces element.
         */
        fun combine(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // 空上下文直接返回 element
            return if (context !== EmptyCoroutineContext) element + context else element
        }

        /**
         * The preferences object is cached from the first call's context, so later calls ignore
         * their context; a first call with a null context throws.
         */
        fun savePictureString(context: Context?,cacheKey:String?,newImage:String?){
            if (pictureSp == null) {
                pictureSp = context!!.getSharedPreferences("PictureSpUtils",Context.MODE_PRIVATE)
            }
            pictureSp!!.edit().putString(cacheKey, newImage).apply()
        }

        /**
         * Only a failed Result throws; anything else, including null, returns normally.
         */
        fun throwIfFailure(value: Any?) {
            if (value is Result<*>) {
                // getOrThrow rethrows the exception held by a failure; a success's value is
                // discarded.
                value.getOrThrow()
            }
        }
    }
}

/**
 * 修改手机号界面
 */
@Composable
fun showUpdatePhoneUI(animationDisplay:String,openHomeUI: () -> Unit,
                      addInfoUI: (String?, String?, String?, String?, Int, String?) -> Unit,
                      navController:() -> Unit,
                      fragmentManager:() -> Unit,
                      loginViewModel: LoginViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val dialogHost = LocalDialogWindow.current
    // Held with rememberSaveable, so these survive configuration changes; both are handed to
    // LoginCodeCallback.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val dialogValue = rememberSaveable { mutableStateOf("") }
    // countdown and countingDown are shared by CaptchaDialogLauncher and ResendCountdown below.
    val countdown = rememberSaveable { mutableIntStateOf(0) }
    val countingDown = rememberSaveable { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The input state is stored through TextFieldValue's own Saver.
    val input = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    // Not wrapped in remember, so these helpers are built again on every recomposition.
    val launcher = VerifyCodeSender(loginViewModel, context)
    val codeCallback = CaptchaDialogLauncher(context, loginViewModel, launcher, countingDown, countdown)
    // Signed in with the bound phone's code, the page goes on to the new number.
    val newPhoneStep = rememberSaveable { mutableStateOf(false) }
    // The lambda sets newPhoneStep to true, which makes the content below show the new-number step
    // on the next recomposition.
    val phoneChangeCallback = LoginCodeCallback(
        keyboardController, loginViewModel, context, animationDisplay,
        addInfoUI, { newPhoneStep.value = true }, showDialog, dialogValue
    )
    // dialogHost.show is called on each recomposition while showDialog stays true; the unchecked
    // cast passes the String state where a String? state is expected.
    if (showDialog.value) {
        @Suppress("UNCHECKED_CAST")
        dialogHost.show(true, true, { AlertDialogContent(dialogValue as MutableState<String?>, showDialog, dialogHost, 0)(this) })
    }
    // Keyed on countingDown.value, so the effect is cancelled and restarted each time the flag
    // changes.
    LaunchedEffect(countingDown.value) {
        ResendCountdown(countingDown, countdown)
    }
    // While newPhoneStep is false, the verification form uses input, countdown and both callbacks;
    // once it is true, InputNewPhoneStep takes over.
    ObserveNetworkState("updatePhone/{phone}") {
        if (newPhoneStep.value) InputNewPhoneStep(loginViewModel, navController) else
        UpdatePhoneContent(navController, context, animationDisplay, input, countdown, codeCallback, phoneChangeCallback)
    }
}
