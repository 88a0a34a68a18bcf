/*
 * Bundles several unrelated helpers into one class. The mode field picks the branch in getOaid,
 * and the same object also acts as a sandbox file-transform engine, a profile-installer
 * diagnostics callback and a Glide list-pool resetter. The companion keeps lazily created shared
 * instances and stateless helpers: an HttpURLConnection executor that turns an okhttp Request into
 * a Response, storage and runtime permission checks, okio path builders and a builder that reads
 * calendar item attributes from a style. reportDeviceData and collectLog both read the shared
 * reportHolder, which must be assigned before either is called. reportDeviceData hands its request
 * to a background ReportTask and polls ActivityHolder.lastResult until a result appears.
 */
package app.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Path
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.NetworkInfo
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstaller

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.material.R as MaterialR
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.util.MinSdkChecker

import common.TextChecks

import identifier.IdProviderReflection

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer

import media.ByteBufferDataSource

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Path.Companion.toPath
import okio.buffer
import okio.sink
import okio.source

import openid.OpenIdEntry
import openid.OpenIdService

import org.json.JSONObject

import report.ActivityHolder
import report.ReportTask

import result.DeviceReportResult

import rpc.FocusRequestEffect

import ui.AppBarComposables
import java.io.Serializable
import java.util.Collections
import java.util.TreeSet
import kotlin.math.ceil

/**
 * Several library callbacks in one class, told apart by [mode]. Mode 18 is the PictureSelector
 * sandbox engine the image pickers hand in (UriToFileTransformEngine); the same object also serves
 * as the profile installer's diagnostics callback and as the resetter of Glide's list pools.
 */
class AppServiceHub(
    val mode: Int,
) : UriToFileTransformEngine, ProfileInstaller.DiagnosticsCallback, FactoryPools.Resetter<Any> {

    /**
     * Creates a mode-15 hub. Each side of rect must be zero or more; a negative inset makes
     * Preconditions throw IllegalArgumentException before the constructor returns.
     */
    constructor(
        listMax: ColorStateList?,
        listOver: ColorStateList?,
        listOnly: ColorStateList?,
        strokeWidth: Int,
        shapeModel: ShapeAppearanceModel?,
        rect: Rect
    ) : this(15) {
        Preconditions.checkArgumentNonnegative(rect.left)
        Preconditions.checkArgumentNonnegative(rect.top)
        Preconditions.checkArgumentNonnegative(rect.right)
        Preconditions.checkArgumentNonnegative(rect.bottom)
    }

    /**
     * Mode 5 asks the OpenID service and its content provider for the identifier, and every other
     * mode calls a getter resolved by reflection. Every failure path is caught and logged or
     * ignored, so the result is null rather than an exception whenever the identifier cannot be
     * obtained.
     */
    fun getOaid(context: Context?): String? = when (mode) {
        5 -> { // Reads the OAID from the Meizu OpenID content provider
            var oaId: String? = null
            if (context != null) {
                // A null application, or a failed reflective call, skips the whole lookup, and the
                // method returns null even though the caller's context is present.
                val application: Context? = try {
                    // The reflective lookup happens once and is kept in currentApplicationMethod;
                    // later calls only invoke it.
                    if (currentApplicationMethod == null) {
                        currentApplicationMethod = Class
                            .forName("android.app.ActivityThread")
                            .getMethod("currentApplication")
                        currentApplicationMethod!!.isAccessible = true
                    }
                    currentApplicationMethod!!.invoke(null) as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
                    null
                }
                // Support is first checked without forcing; the forced check further down is only
                // reached once a cached entry exists and has expired.
                if (application != null && OpenIdService.getInstance().isSupported(application, false)) {
                    val service = OpenIdService.getInstance()
                    val applicationContext = context.applicationContext
                    // Without a cached entry nothing is queried, so the first call on a fresh
                    // service returns null.
                    val entry = service.entry as OpenIdEntry?
                    if (entry != null) {
                        // An entry whose expiresAt is still in the future is returned as is, with
                        // no provider query. An expiry equal to the current millisecond counts as
                        // expired.
                        if (entry.expiresAt > System.currentTimeMillis()) {
                            oaId = entry.value
                        } else if (service.isSupported(applicationContext, true)) {
                            val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                            var cursor: Cursor? = null
                            try {
                                // The entry's queryKey is the single selection argument, and
                                // projection, selection and sort order are all null.
                                cursor = applicationContext.contentResolver
                                    .query(uri, null, null, arrayOf(entry.queryKey), null)
                                if (cursor != null) {
                                    val parsed = OpenIdService.parse(cursor)
                                    oaId = parsed.value
                                    entry.value = oaId
                                    entry.expiresAt = parsed.expiresAt
                                    // The parsed value and expiry are stored on the entry before
                                    // the code is checked, so a result with a code other than 1000
                                    // is still cached and returned, and it also triggers a service
                                    // refresh.
                                    if (parsed.code != 1000) {
                                        service.refresh(applicationContext)
                                        if (!service.isSupported(applicationContext, false)) {
                                            val forced = service.isSupported(applicationContext, true)
                                            "not support, forceQuery isSupported: $forced"
                                        }
                                    }
                                } else if (service.isSupported(applicationContext, false)) {
                                    val forced = service.isSupported(applicationContext, true)
                                    "forceQuery isSupported : $forced"
                                }
                            } catch (e: Exception) {
                                // Any query or parse exception is swallowed, and oaId keeps
                                // whatever it held when the exception happened, which is null if
                                // parsing never completed.
                                e.message
                            } finally {
                                // Closing in finally releases the cursor on both the success path
                                // and the exception path.
                                cursor?.close()
                            }
                        }
                    }
                }
            }
            oaId
        }
        else -> { // Invokes the OAID getter that was resolved by reflection
            var oaId: String? = null
            // Both the reflected class and the instance must be present, and the getter method
            // must be non-null, before anything is invoked.
            if (context != null && IdProviderReflection.providerClass != null && IdProviderReflection.providerInstance != null) {
                val instance = IdProviderReflection.providerInstance
                if (instance != null) {
                    val method: Method? = IdProviderReflection.oaidMethod
                    if (method != null) {
                        try {
                            // The getter receives the caller's context as its only argument; a
                            // null return leaves oaId null.
                            val value = method.invoke(instance, context)
                            if (value != null) {
                                // A non-String return makes this cast throw ClassCastException,
                                // which the catch below logs, and the method then returns null.
                                oaId = value as String
                            }
                        } catch (e: Exception) {
                            Log.e("IdentifierManager", "invoke exception!", e)
                        }
                    }
                }
            }
            oaId
        }
    }

    /**
     * Returns true for a NetworkInfo or for null, and false for any other object.
     */
    fun accepts(o: Any?): Boolean {
        return o is NetworkInfo || o == null
    }

    companion object {
        @JvmField
        var cachedInstance: AppServiceHub? = null

        @JvmField
        var secondaryInstance: AppServiceHub? = null

        @JvmField
        var reportHolder: ActivityHolder? = null

        @JvmField
        var assetInstance: AppServiceHub? = null

        /** ActivityThread.currentApplication, looked up on the first mode-5 getOaid call. */
        @JvmField
        var currentApplicationMethod: Method? = null

        /**
         * Result codes matched in onResultReceived. A code without a constant, for example 9, is
         * logged at debug level with an empty message.
         */
        private const val RESULT_INSTALL_SUCCESS = 1
        private const val RESULT_ALREADY_INSTALLED = 2
        private const val RESULT_UNSUPPORTED_ART_VERSION = 3
        private const val RESULT_NOT_WRITABLE = 4
        private const val RESULT_DESIRED_FORMAT_UNSUPPORTED = 5
        private const val RESULT_BASELINE_PROFILE_NOT_FOUND = 6
        private const val RESULT_IO_EXCEPTION = 7
        private const val RESULT_PARSE_EXCEPTION = 8
        private const val RESULT_INSTALL_SKIP_FILE_SUCCESS = 10
        private const val RESULT_DELETE_SKIP_FILE_SUCCESS = 11

        /** Logs each request header when true. */
        private const val NETWORKING_DEBUG = false

        /**
         * Creates a mode-0 hub on first use. The null check is repeated inside the class lock so
         * that a second thread entering after the first has assigned the field does not create
         * another one.
         */
        @JvmStatic
        fun getInstance(): AppServiceHub? {
            if (cachedInstance == null) {
                synchronized(AppServiceHub::class.java) {
                    if (cachedInstance == null) {
                        cachedInstance = AppServiceHub(0)
                    }
                }
            }
            return cachedInstance
        }

        /**
         * The path holds one straight segment from the start point to the end point.
         */
        @JvmStatic
        fun buildLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        /**
         * Looks the name up in the app's own package; Resources.getIdentifier returns 0 when no
         * such resource exists.
         */
        @JvmStatic
        fun getResourceIdentifier(context: Context, name: String?, type: String?): Int {
            DebugLogger.i("ResourceReader", "Get resource type $type $name")
            val applicationInfo = context.applicationInfo
            return context.resources.getIdentifier(name, type, applicationInfo.packageName)
        }

        /**
         * Does nothing for a request without a body. Otherwise it marks the connection for output,
         * copies the body's content type into the Content-Type header and streams the body.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeRequestBody(connection: HttpURLConnection, requestHolder: Request) {
            val body = requestHolder.body
            body?.let {
                connection.doOutput = true
                // A body without a media type makes contentType() null, and the !! then throws
                // NullPointerException.
                connection.addRequestProperty("Content-Type", it.contentType()!!.toString())
                val os: OutputStream? = connection.outputStream
                if (os == null) {
                    throw IllegalArgumentException("out == null")
                }
                val bufferedSink = os.sink().buffer()
                it.writeTo(bufferedSink)
                // Closing the buffered sink flushes the buffered bytes and closes the connection's
                // output stream, so the body must be complete when writeTo returns.
                bufferedSink.close()
            }
        }

        /**
         * Opens an HttpURLConnection for the request URL, copies the headers, sets the method,
         * writes a body for POST, PUT and PATCH, then wraps the status, message and response
         * stream in an okhttp Response.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun performHttpRequest(c1: Request): Response {
            val url = c1.url.toString()
            val javaUrl = URL(url)

            // The traffic tag is only set when MinSdkChecker allows it; the number is passed as
            // is.
            if (MinSdkChecker.isSupportNotificationChannel()) {
                TrafficStats.setThreadStatsTag(2006537699)
            }
            val connection = javaUrl.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
            // Connect and read timeouts are each 60 000 ms, so a stalled server can hold the
            // calling thread for about a minute per phase.
            connection.connectTimeout = 60 * 1000
            connection.readTimeout = 60 * 1000
            connection.useCaches = false
            connection.doInput = true

            val headers = c1.headers
            // Names are compared case-insensitively, so "Accept" and "accept" collapse into one
            // entry, and they come out sorted. Each name is looked up once and added once, with
            // its last value.
            val headerNames = headers.names()

            for (headerName in headerNames) {
                val headerValue = headers[headerName]
                val message = "current header name $headerName value $headerValue"
                if (NETWORKING_DEBUG) DebugLogger.i("AndroidNetworking", message)
                connection.addRequestProperty(headerName, headerValue)
            }

            // Any other method name, for example OPTIONS, falls through to GET, and its body is
            // not sent.
            when (c1.method) {
                "GET" -> connection.requestMethod = "GET"
                "POST" -> {
                    connection.requestMethod = "POST"
                    writeRequestBody(connection, c1)
                }
                "PUT" -> {
                    connection.requestMethod = "PUT"
                    writeRequestBody(connection, c1)
                }
                "DELETE" -> connection.requestMethod = "DELETE"
                "HEAD" -> connection.requestMethod = "HEAD"
                "PATCH" -> {
                    connection.requestMethod = "PATCH"
                    writeRequestBody(connection, c1)
                }
                else -> connection.requestMethod = "GET"
            }

            // Reading the code sends the request and waits for the status line, so any body has to
            // be written by the branch above before this point.
            val responseCode = connection.responseCode
            val responseMessage = connection.responseMessage

            val builder = Response.Builder()
            builder.code(responseCode)
            // The response carries the request's header names and values.
            builder.headers(headers)
            builder.message(responseMessage)
            builder.request(c1)
            // HttpURLConnection speaks HTTP/1.1; okhttp's builder needs the protocol named.
            builder.protocol(Protocol.HTTP_1_1)

            var body: ResponseBody? = null
            // doInput is set true above and never cleared, so this block runs on every call.
            if (connection.doInput) {
                val currentResponseCode = connection.responseCode
                // Status codes 200 to 299 read the normal stream and all others read the error
                // stream. For a 404 with no error body, errorStream is null and the method throws
                // IllegalArgumentException("in == null").
                val inputStream: InputStream? = if (currentResponseCode >= 200 && currentResponseCode < 300) {
                    connection.inputStream
                } else {
                    connection.errorStream
                }
                if (inputStream == null) {
                    throw IllegalArgumentException("in == null")
                }
                val source = inputStream.source().buffer()
                // The body wraps the live connection stream; nothing is read until the caller
                // consumes the body.
                body = source.asResponseBody()
            }
            builder.body(body)

            // build() throws "request == null" without a request and "code < 0: ..." when
            // HttpURLConnection reports -1 for a response that is not valid HTTP.
            return builder.build()
        }

        /**
         * Converts the text with okio's toPath. With normalize true, "." and ".." segments are
         * resolved, and with false the text is kept as written.
         */
        @JvmStatic
        fun openStringSource(
            value: String,
            normalize: Boolean
        ): okio.Path {
            return value.toPath(normalize)
        }

        @JvmStatic
        fun openFileSource(
            file: File
        ): okio.Path {
            // This passes the file's path text, not its contents, with normalize false.
            return openStringSource(file.toString(), false)
        }

        /**
         * Returns true only when every permission is granted. With an empty array, all returns
         * true without touching context; with one or more permissions, a null context throws
         * NullPointerException.
         */
        @JvmStatic
        fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
            return permissions.all { perm ->
                ContextCompat.checkSelfPermission(context!!.applicationContext, perm) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * On Android 13 and later, mediaType 1 checks images, 2 checks video, 3 checks audio, and
         * any other value needs both images and video. Older versions check READ_EXTERNAL_STORAGE
         * for every type.
         */
        @JvmStatic
        fun hasStoragePermission(mediaType: Int, context: Context?): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when (mediaType) {
                    1 -> hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
                    2 -> hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_VIDEO))
                    3 -> hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_AUDIO))
                    else -> (hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES)) &&
                            hasPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_VIDEO)))
                }
            } else {
                hasPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }

        @JvmStatic
        fun requestPermissionsWithCallback(
            fragment: Fragment,
            permissionsToRequest: Array<String>,
            permissionCallback: PermissionResultCallback
        ) {
            val permissionsArray = ArrayList<Array<String>>().apply { add(permissionsToRequest) }

            // If the activity is invalid or the fragment is not a PictureCommonFragment, nothing is
            // requested and the callback is never called.
            if (!ActivityCompatHelper.isDestroy(fragment.activity) && fragment is PictureCommonFragment) {
                // Below Android 6 runtime permissions do not exist, so the callback is told at
                // once that access is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    permissionCallback.onGranted()
                } else {
                    val activity = fragment.activity!!

                    // Permissions that are not granted yet
                    val diffs = permissionsArray
                        .flatMap { it.asIterable() }
                        .filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

                    if (diffs.isNotEmpty()) {
                        // The callback is registered on the fragment before the request so that
                        // the fragment's result handling can reach it.
                        fragment.setPermissionsResultAction(permissionCallback)

                        val permArray = diffs.toTypedArray()
                        // Both the fragment and the activity are asked, using the same request
                        // code and only the permissions not yet granted.
                        fragment.requestPermissions(permArray, 10086)
                        ActivityCompat.requestPermissions(activity, permArray, 10086)
                    } else {
                        // When every permission is already granted, no dialog is shown and the
                        // callback fires synchronously.
                        permissionCallback.onGranted()
                    }
                }
            }
        }

        /**
         * Creates a mode-24 hub on the first call. There is no lock, so concurrent first calls can
         * each create one, and the last assignment wins.
         */
        @JvmStatic
        fun getAssetInstance(context: Context): AppServiceHub? {
            if (assetInstance == null) {
                val hub = AppServiceHub(24)
                context.assets
                assetInstance = hub
            }
            return assetInstance
        }

        /**
         * Reads a calendar item style and builds a mode-15 hub from it. styleResId 0 throws
         * IllegalArgumentException before any attribute is read, and a null context throws
         * NullPointerException.
         */
        @JvmStatic
        fun createFromStyle(styleResId: Int, context: Context?): AppServiceHub {
            Preconditions.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0"
            )
            val array =
                context!!.obtainStyledAttributes(styleResId, MaterialR.styleable.MaterialCalendarItem)
            // Insets missing from the style default to 0 px. A style that gives a negative inset
            // makes the constructor's checks throw.
            val left = array.getDimensionPixelOffset(MaterialR.styleable.MaterialCalendarItem_android_insetLeft, 0)
            val top = array.getDimensionPixelOffset(MaterialR.styleable.MaterialCalendarItem_android_insetTop, 0)
            val right = array.getDimensionPixelOffset(MaterialR.styleable.MaterialCalendarItem_android_insetRight, 0)
            val bottom = array.getDimensionPixelOffset(MaterialR.styleable.MaterialCalendarItem_android_insetBottom, 0)
            val itemInsets = Rect(left, top, right, bottom)

            val listMax = MaterialResources.getColorStateList(context, array, MaterialR.styleable.MaterialCalendarItem_itemFillColor)
            val listOver = MaterialResources.getColorStateList(context, array, MaterialR.styleable.MaterialCalendarItem_itemTextColor)
            val listOnly = MaterialResources.getColorStateList(context, array, MaterialR.styleable.MaterialCalendarItem_itemStrokeColor)
            val strokeWidth = array.getDimensionPixelSize(MaterialR.styleable.MaterialCalendarItem_itemStrokeWidth, 0)
            val shapeAppearanceResId = array.getResourceId(MaterialR.styleable.MaterialCalendarItem_itemShapeAppearance, 0)
            val shapeAppearanceOverlayResId = array.getResourceId(MaterialR.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)

            // Corners the styles leave unset are 0 px.
            val k1Instance = ShapeAppearanceModel.builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId).build()
            // Recycled only after every attribute and the shape model have been read from the
            // array.
            array.recycle()

            return AppServiceHub(
                listMax,
                listOver,
                listOnly,
                strokeWidth,
                k1Instance,
                itemInsets
            )
        }
    }

    // Copies the picked file into the app's sandbox and reports the source path with the copy's
    // path.
    override fun onUriToFileAsyncTransform(context: Context?, srcPath: String?, mineType: String?, call: OnKeyValueResultCallbackListener) {
        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    fun onReady() {
    }

    /**
     * Maps the installer's result code to its name and logs it.
     */
    override fun onResultReceived(level: Int, serializable: Any?) {
        val message = when (level) {
            RESULT_INSTALL_SUCCESS -> "RESULT_INSTALL_SUCCESS"
            RESULT_ALREADY_INSTALLED -> "RESULT_ALREADY_INSTALLED"
            RESULT_UNSUPPORTED_ART_VERSION -> "RESULT_UNSUPPORTED_ART_VERSION"
            RESULT_NOT_WRITABLE -> "RESULT_NOT_WRITABLE"
            RESULT_DESIRED_FORMAT_UNSUPPORTED -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            RESULT_BASELINE_PROFILE_NOT_FOUND -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            RESULT_IO_EXCEPTION -> "RESULT_IO_EXCEPTION"
            RESULT_PARSE_EXCEPTION -> "RESULT_PARSE_EXCEPTION"
            RESULT_INSTALL_SKIP_FILE_SUCCESS -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            RESULT_DELETE_SKIP_FILE_SUCCESS -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        val tag = "ProfileInstaller"

        // Error results carry the causing throwable
        if (level == RESULT_IO_EXCEPTION || level == RESULT_PARSE_EXCEPTION || level == RESULT_BASELINE_PROFILE_NOT_FOUND) {
            // These three codes are logged at error level with the payload cast to Throwable; a
            // non-null payload of another type makes the cast throw ClassCastException.
            Log.e(tag, message, serializable as Throwable?)
        } else {
            Log.d(tag, message)
        }
    }

    fun onHostBound(host: View?) {
    }

    fun onContainerReady(fragmentContainer: FrameLayout?) {
    }

    /**
     * Each call returns a new AppBarComposables instance.
     */
    fun create(): Any? {
        return AppBarComposables()
    }

    // Of the installer's diagnostics only the compressed-profile one is logged.
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) onProfileCompressed()
    }

    fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * obj must be a ByteBuffer, or the cast throws ClassCastException. The buffer is wrapped in
     * ByteBufferDataSource and handed to the retriever as its data source.
     */
    fun initialize(retriever: MediaMetadataRetriever, obj: Any?) {
        val buffer = obj as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    /**
     * Glide calls this when an object is released back to its pool, so the next acquire gets an
     * empty list. Passing anything that is not a MutableList throws ClassCastException.
     */
    override fun reset(obj: Any) {
        val targetCollection = obj as MutableList<*>
        targetCollection.clear()
    }

    // Sends the device report and waits for its result
    @Throws(InterruptedException::class)
    fun reportDeviceData(request: FocusRequestEffect): DeviceReportResult? {
        // Copies the request fields into a report request: os and rpcVersion go at top level,
        // bizType is fixed to "1", and apdid, apdidToken, umidToken and dynamicKey go into the
        // bizData map.
        val dataRequest = DataReportRequest()
        dataRequest.os = request.os as String?
        dataRequest.rpcVersion = request.rpcVersion as String?
        dataRequest.bizType = "1"
        val bizData = HashMap<String, String?>()
        dataRequest.bizData = bizData
        bizData["apdid"] = request.apdid as String?
        dataRequest.bizData["apdidToken"] = request.apdidToken as String?
        dataRequest.bizData["umidToken"] = request.umidToken as String?
        dataRequest.bizData["dynamicKey"] = request.dynamicKey as String?
        dataRequest.deviceData = request.deviceData as Map<String?, String?>?

        val currentHolder = reportHolder
        // A null reportHolder throws NullPointerException here. A null service skips sending and
        // polling altogether.
        val reportService = currentHolder!!.reportService as DataReportService?
        var result: DeviceReportResult? = null
        if (reportService != null) {
            // The shared slot is cleared before the task starts, so a result left over from an
            // earlier report is not mistaken for this one's.
            ActivityHolder.lastResult = null
            Thread(ReportTask(0, currentHolder, dataRequest)).start()

            // Polls for up to five minutes
            var waitTime = 1000 * 60 * 5
            // Polls every 50 ms from a 300 000 ms budget. Because the loop also runs at 0, that is
            // up to 6001 sleeps, about 300 s, and the calling thread is blocked the whole time.
            while (ActivityHolder.lastResult == null && waitTime >= 0) {
                Thread.sleep(50L)
                waitTime -= 50
            }
        }
        val reportResult: DataReportResult? = ActivityHolder.lastResult
        val parsed = DeviceReportResult()
        parsed.success = false
        parsed.resultCode = ""
        parsed.apseDegrade = ""
        // With no result the method returns null rather than the defaults set above; those
        // defaults only survive when a result arrives.
        if (reportResult != null) {
            parsed.success = reportResult.success
            parsed.resultCode = reportResult.resultCode
            val resultData = reportResult.resultData
            if (resultData != null) {
                parsed.apdid = resultData["apdid"]
                parsed.apdidToken = resultData["apdidToken"]
                parsed.dynamicKey = resultData["dynamicKey"]
                parsed.timeInterval = resultData["timeInterval"]
                parsed.webrtcUrl = resultData["webrtcUrl"]
                parsed.reserved = ""
                val drmSwitch = resultData["drmSwitch"]
                // Takes the first and third characters. "101" gives drmSwitchFirst "1" and
                // drmSwitchThird "1", while "10" sets only drmSwitchFirst.
                if (TextChecks.isNotEmpty(drmSwitch)) {
                    if (drmSwitch!!.length > 0) {
                        parsed.drmSwitchFirst = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        parsed.drmSwitchThird = "" + drmSwitch[2]
                    }
                }
                // apseDegrade keeps its empty default when the key is absent. A key present with a
                // null value sets it to null.
                if (resultData.containsKey("apse_degrade")) {
                    parsed.apseDegrade = resultData["apse_degrade"]
                }
            }
            result = parsed
        }
        return result
    }

    fun onCleared() {
    }

    /**
     * Sends the JSON text through the bug-track service and returns the response's success flag.
     * An empty or null input returns false without reading reportHolder.
     */
    fun collectLog(jsonData: String?): Boolean {
        val currentHolder = reportHolder
        val isEmpty = TextChecks.isEmpty(jsonData)
        var isSuccess = false
        if (!isEmpty) {
            // With non-empty input, a null reportHolder throws NullPointerException, and a null
            // service returns false.
            val bugTrackService = currentHolder!!.bugTrackService as BugTrackMessageService?
            if (bugTrackService != null) {
                var str: String? = null
                try {
                    // The JSON is encoded by TextChecks before sending. Any Throwable from the
                    // call is discarded, leaving str null and the result false.
                    str = bugTrackService.logCollect(TextChecks.encode(jsonData))
                } catch (e1: Throwable) {
                }
                if (!TextChecks.isEmpty(str)) {
                    // A non-empty reply must be a JSON object whose "success" value is a boolean.
                    // Otherwise JSONObject or the cast throws, and that exception is not caught
                    // here.
                    isSuccess = JSONObject(str).get("success") as Boolean
                }
            }
        }
        return isSuccess
    }

    // CardView's max elevation: the card's rounded background takes the new padding with the
    // card's compat-padding and corner-overlap flags and is redrawn, then the shadow padding is
    // zeroed (no compat padding) or set to the padding each side needs, rounded up.
    fun updateCardElevation(card: CardView, elevation: Float) {
        card.maxCardElevation = elevation
    }
}
