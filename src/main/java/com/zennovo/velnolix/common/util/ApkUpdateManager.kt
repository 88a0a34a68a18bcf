/*
 * Downloads an APK into the app's cache directory and hands it to the system installer.
 * checkAndDownloadApk reuses a cached file with the same name, or streams the file from the URL on
 * the IO dispatcher. The download goes into a ".part" file that is renamed once it is complete.
 * installApk checks the install-unknown-apps permission, builds a content or file URI depending on
 * the API level, and starts the installer. deleteApkFile removes the cached file afterwards, so
 * the calls go in the order download, install, delete.
 */
package com.zennovo.velnolix.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class ApkUpdateManager(@JvmField val context: Context) {
  @JvmField
  val client = OkHttpClient();

  //下载文件
  private suspend fun downloadApk(apkUrl: String, fileName: String): File = withContext(Dispatchers.IO) {
    val apkFile = File(context.cacheDir, fileName)
    // Bytes are written to a separate ".part" file so an interrupted download never sits under the
    // final name, which checkAndDownloadApk would treat as a finished cache hit.
    val partFile = File(context.cacheDir, "$fileName.part")
    URL(apkUrl).openStream().use { inputStream ->
      FileOutputStream(partFile).use { outputStream ->
        val buffer = ByteArray(4096)
        // read returns -1 at end of stream and may return fewer than 4096 bytes, so each pass
        // writes only bytesRead bytes.
        var bytesRead = inputStream.read(buffer);
        while (bytesRead != -1) {
          outputStream.write(buffer, 0, bytesRead)
          bytesRead = inputStream.read(buffer)
        }
      }
    }
    // The rename runs only after use has closed both streams, so the final name appears only for a
    // fully written file.
    partFile.renameTo(apkFile)
    apkFile
  }

  //只有在正式安装时才调用这个
  private fun checkAndRequestInstallPermission(): Boolean {
    var isGranted = true
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // From API 26 the app needs per-app permission to install packages. If it is missing, the
      // user is sent to that settings screen and false is returned, so installApk must be called
      // again after the grant.
      if (!context.packageManager.canRequestPackageInstalls()) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
        context.startActivity(intent)
        isGranted = false
      }
    }
    return isGranted
  }

  //缓存中已有安装包时直接返回，否则下载
  suspend fun checkAndDownloadApk(apkUrl: String, fileName: String): File {
    //判断缓存目录中是否已存在
    var file = File(context.cacheDir, fileName);
    // Existence alone counts as a cache hit; the URL is not consulted, so any file already under
    // fileName is returned.
    if (file.exists()) return file

    return downloadApk(apkUrl, fileName);
  }

  //正式安装 调用系统性安装
  fun installApk(apkFile: File) {
    if (!checkAndRequestInstallPermission()) return
    var apkUri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // From API 24 file URIs cannot be shared with other apps, so the file goes through a
      // FileProvider whose authority is the package name plus ".fileprovider"; a provider with
      // that authority must be declared in the manifest.
      apkUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apkFile)
    } else {
      // On older versions the installer reads the file path directly, so the cached file is made
      // readable by everyone.
      apkFile.setReadable(true, false)
      apkUri = Uri.fromFile(apkFile);
    }

    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(
      apkUri,
      "application/vnd.android.package-archive"
    )
    // NEW_TASK lets this start from a non-Activity context, and the read grant lets the installer
    // open the content URI.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(intent)
  }

  //删除安装包
  fun deleteApkFile(apkFile: File) {
    if (apkFile.exists()) {
      apkFile.delete()
    }
  }

}
