/*
 * Gathers unrelated app-wide helpers as top-level functions: a Compose settings screen, stream and
 * HTTP-response helpers, and small system checks. The settings screen builds grouped entries whose
 * taps either call the navigation callbacks it receives or call the two helper functions below it.
 * The I/O helpers read an OkHttp response body and either copy it to disk or decode it into a
 * bitmap wrapped in a response object. The rest are stateless helpers for connectivity and SDK
 * checks, lazy holders, NaN-checked rounding and status bar layout.
 */
@file:JvmName("AppUtils")

package app.utils

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.appcompat.content.res.AppCompatResources
import app.ui.me.SettingUiContent
import app.ui.me.ContextAction
import com.meizu.cloud.pushinternal.DebugLogger
import com.zennovo.velnolix.common.util.NotificationUtils
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.ui.activity.MainActivity
import com.zennovo.velnolix.data.SettingItem
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import com.meizu.cloud.pushsdk.networking.common.ANResponse
import com.meizu.cloud.pushsdk.networking.error.ANError
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import app.ui.network.ObserveNetworkState
import okio.BufferedSource
import okio.Okio

@Composable
fun settingScreen(
    phone: String,
    onBack: () -> Unit,
    openTeenagerSetting: (String) -> Unit,
    openMessageSetting: (String) -> Unit,
    openVideoSetting: (String) -> Unit,
    openAccountSafe: (String) -> Unit,
    openDoor: () -> Unit,
    model: MySettingViewModel = hiltViewModel(),
    openWeb: (String) -> Unit
) {
    // The context is captured by the beauty and permission entries, so those actions run against
    // the screen's current context.
    val context = LocalContext.current
    model.uiState.collectAsState()
    val saveId = remember { mutableIntStateOf(0) }
    // Tapping the last entry flips this flag, and the effect keyed on it reacts when it turns
    // true.
    val showDialog = remember { mutableStateOf(false) }
    // 设置页按分组展示，每个分组一个列表
    val settings = arrayListOf(
        listOf(
            SettingItem("美颜设置", "", { openBeautySetting(context) }),
            SettingItem("音视频通话设置", "更多积分收益", { openVideoSetting("pages/personal-center/mayun/murder/reverse/play/outer") }),
            SettingItem("新消息通知", "", { openMessageSetting("pages/personal-center/store/lift/lead/gene/roused") })
        ),
        listOf(
            SettingItem("账号与安全", "", { openAccountSafe(phone) }),
            SettingItem("未成年人保护模式", "", { openTeenagerSetting("pages/personal-center/reinforce/timed/wtv/chemicals/mental/quilting") })
        ),
        listOf(
            SettingItem(
                "用户使用协议", "", {
                    openWeb(
                        getConfigWebUrl(1)
                    )
                }
            ),
            SettingItem(
                "隐私政策摘要", "", {
                    openWeb(
                        getConfigWebUrl(8)
                    )
                }
            ),
            SettingItem(
                "隐私政策", "", {
                    openWeb(
                        getConfigWebUrl(2)
                    )
                }
            ),
            SettingItem("系统权限管理", "", { launchAppManagePermission(context) }),
            SettingItem(
                "个人信息收集与使用清单", "", {
                    openWeb(
                        getConfigWebUrl(3)
                    )
                }
            ),
            SettingItem(
                "个人信息第三方共享清单", "",
                {
                    openWeb(
                        getConfigWebUrl(4)
                    )
                }),
            SettingItem(
                "「觅话」用户行为规范", "",
                {
                    openWeb(
                        getConfigWebUrl(5)
                    )
                }
            )
        ),
        listOf(SettingItem("关于「觅话」", "", { showDialog.value = !showDialog.value }))
    )
    BackHandler { onBack() }
    // The effect re-runs whenever the counter changes. Only the value 16 closes the dialog, and
    // the counter is then reset to 0 so it can be counted up again.
    LaunchedEffect(saveId.intValue) {
        if (saveId.intValue != 16) return@LaunchedEffect
        showDialog.value = false
        saveId.intValue = 0
    }
    // When the flag turns true, openDoor is called and the flag is set back to false at once. A
    // tap on the last entry therefore acts as a trigger rather than keeping a dialog open.
    LaunchedEffect(showDialog.value) {
        if (!showDialog.value) return@LaunchedEffect
        openDoor()
        showDialog.value = false
    }
    // The screen content is supplied as a lambda. SettingUiContent gets the shared dialog flag,
    // the counter and the groups, and the function it returns is invoked with the handler's three
    // arguments.
    NetworkStateHandlerUI(
        "Setting/get?phone={phone}",
        content = { a, b, c -> SettingUiContent(onBack, showDialog, saveId, settings)(a, b, c) }
    )
}

/**
 * The beauty settings live in the system camera: ContextAction's kind 5 sets up the notification
 * channel, then the activity asks for the camera and opens it.
 */
fun openBeautySetting(context: Context) {
    ContextAction(context, 5)()
}

/** Opens this app's page in the system settings, where its permissions are managed. */
fun launchAppManagePermission(context: Context) {
    NotificationUtils.openDetailSettings(context)
}

/**
 * Returns the number of bytes passed to the output. If an IOException occurs partway, the error is
 * logged and the count of bytes written so far is returned instead of the exception being thrown.
 * For example, a failure after two full 8192-byte reads returns 16384.
 */
fun copyStream(inputStream: InputStream, outputStream: FileOutputStream): Int {
    val BUFFER_SIZE = 8192
    val buffer = ByteArray(BUFFER_SIZE)
    var dos: BufferedInputStream? = BufferedInputStream(inputStream, BUFFER_SIZE)
    var out: BufferedOutputStream? = BufferedOutputStream(outputStream, BUFFER_SIZE)
    var count = 0
    var rc: Int
    try {
        // read yields -1 at end of stream. Any other value is the number of bytes filled in this
        // pass, which can be fewer than the buffer size.
        while (dos!!.read(buffer, 0, BUFFER_SIZE)
                .also { rc = it } != -1
        ) {
            out!!.write(buffer, 0, rc)
            count += rc
        }
        // The flush pushes the last partly filled buffer through to the file.
        out!!.flush()
    } catch (e: IOException) {
        // 出错时返回已写入的字节数
        DebugLogger.e("ZipExtractTask", "Extracted IOException:" + e.toString())
    } finally {
        // The two streams are closed in separate try blocks, so a failure closing the output still
        // lets the input be closed.
        try {
            out!!.close()
        } catch (e: IOException) {
            DebugLogger.e(
                "ZipExtractTask",
                "out.close() IOException e=" + e.toString()
            )
        }
        try {
            dos!!.close()
        } catch (e: IOException) {
            DebugLogger.e("ZipExtractTask", "in.close() IOException e=" + e.toString())
        }
    }
    return count
}

/**
 * Reads the entire body into memory before decoding. If reading fails, the array stays empty,
 * decoding yields null, and the caller gets an error response instead of an exception.
 */
fun decodeBitmap(originTask: Response): ANResponse<Bitmap> {
    var bitmapArray = ByteArray(0)
    try {
        val corebody = originTask.body!!.source()
        bitmapArray = corebody.readByteArray()
    } catch (excpetion: IOException) {
        excpetion.printStackTrace()
    }
    val opt = BitmapFactory.Options()
    // With a null preferred config, BitmapFactory picks the pixel format itself.
    opt.inPreferredConfig = null
    val bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size, opt)
    return if (bmp == null) {
        // The error is built from the original response, with code 0 and its own message as the
        // body.
        val error = ANError(originTask)
        error.errorCode = 0
        error.errorBody = error.message
        ANResponse<Bitmap>(error)
    } else ANResponse<Bitmap>(bmp)
}

@Throws(IOException::class)
fun downloadToFile(task: Response, destinationDir: String, destinationFileName: String) {
    var inputStream: InputStream? = null
    var output: FileOutputStream? = null
    val buffer = ByteArray(2048)
    try {
        inputStream = task.body!!.source().inputStream()
        val file = File(destinationDir)
        if (!file.exists()) {
            // The result of mkdirs is not checked. If the directory cannot be created, opening the
            // output file throws instead.
            file.mkdirs()
        }
        val outputFile = File(file, destinationFileName)
        output = FileOutputStream(outputFile)
        var length = 0
        while (inputStream.read(buffer).also { length = it } != -1) {
            output.write(buffer, 0, length)
        }
        output.flush()
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            output?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * The response body is read as UTF-8 and consumed in the process. A read failure is only printed,
 * and errorCode is set to code either way.
 */
fun ANError.readResponseBody(task: Request, code: Int) {
    try {
        this.response?.body?.source()?.let {
            this.errorBody = it.readUtf8()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    errorCode = code
}

/**
 * Returns true only when the active network is connected and its type is Wi-Fi. It returns false
 * when no network is active, when the service is missing, or when any exception is thrown.
 */
fun Context.isWifiConnected(): Boolean {
    try {
        val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val mNetworkInfo = mConnectivityManager?.activeNetworkInfo
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnected && (mNetworkInfo.type == ConnectivityManager.TYPE_WIFI)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun loadDrawable(context: Context, resourceId: Int): Drawable? {
    return AppCompatResources.getDrawable(context, resourceId)
}

fun isAndroid10OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

fun isAndroid11OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

/**
 * Uses the NONE thread-safety mode, so there is no locking. The holder must only be touched from
 * one thread, or the initializer may run more than once.
 */
fun <T> newLazyWithInitializer(initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}

/**
 * Uses the default synchronized mode, so the initializer runs at most once even under concurrent
 * access.
 */
fun <T> newLazySync(initializer: () -> T): Lazy<T> {
    return lazy(initializer)
}

/**
 * Resolves the class by name and wraps a ClassNotFoundException in an IllegalArgumentException.
 * Any constructor failure is passed to reportModuleInstantiationError, which throws it wrapped in
 * a RuntimeException.
 */
fun loadGlideModule(className: String) {
    val clazz: Class<*>
    clazz = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
    }
    val module: Any
    module = try {
        clazz.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        reportModuleInstantiationError(clazz, e)
        return
    } catch (e: IllegalAccessException) {
        reportModuleInstantiationError(clazz, e)
        return
    } catch (e: NoSuchMethodException) {
        reportModuleInstantiationError(clazz, e)
        return
    } catch (e: InvocationTargetException) {
        reportModuleInstantiationError(clazz, e)
        return
    }
    // 实例化成功后仍按类型不符处理
    throw RuntimeException("Expected instanceof GlideModule, but found: $module")
}

fun roundDoubleToInt(i: Double): Int {
    require(!i.isNaN()) { "Cannot round NaN value." }
    // Values beyond the Int range are clamped before conversion, because Math.round returns a Long
    // here. For example, 3.0e9 gives Int.MAX_VALUE. Inside the range, halves round up: 2.5 gives 3
    // and -2.5 gives -2.
    return when {
        i > Int.MAX_VALUE.toDouble() -> {
            Int.MAX_VALUE
        }
        i < Int.MIN_VALUE.toDouble() -> {
            Int.MIN_VALUE
        }
        else -> {
            Math.round(i).toInt()
        }
    }
}

fun roundFloatToInt(i: Float): Int {
    require(!i.isNaN()) { "Cannot round NaN value." }
    // Math.round on a Float already saturates at the Int bounds, so no explicit clamping is
    // needed.
    return Math.round(i)
}

fun roundDoubleToLong(i: Double): Long {
    require(!i.isNaN()) { "Cannot round NaN value." }
    // Math.round on a Double saturates at the Long bounds. NaN is rejected with
    // IllegalArgumentException before this point.
    return Math.round(i)
}

fun reportModuleInstantiationError(clazz: Class<*>?, e: ReflectiveOperationException) {
    throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
}

/**
 * From Android 11 on, isLight is passed through as the decor-fits-system-windows setting. On older
 * versions, the same meaning is produced with the legacy layout flags.
 */
fun setLightStatusBar(window: Window, isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.setDecorFitsSystemWindows(window, isLight)
    } else {
        val decorView = window.decorView
        // 获取当前的系统 UI 可见性标志
        var flags = decorView.systemUiVisibility
        val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flags = if (isLight) {
            // 清除布局标志，内容不延伸到系统栏下
            flags and layoutFlags.inv()
        } else {
            // 添加布局标志，内容延伸到系统栏下
            flags or layoutFlags
        }
        decorView.systemUiVisibility = flags
    }
}
