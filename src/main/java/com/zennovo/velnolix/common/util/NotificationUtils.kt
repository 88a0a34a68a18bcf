/*
 * Sets up the app's single notification channel and handles the runtime notification permission.
 * initNotificationChannel registers a high-importance channel on API 26 and up.
 * isNotificationEnabled treats anything below API 33 as enabled and otherwise checks the
 * POST_NOTIFICATIONS grant. requestNotificationPermission asks for the permission when needed, and
 * the result comes back to the activity under REQUEST_CODE.
 */
package com.zennovo.velnolix.common.util

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zennovo.velnolix.common.utils.toastOnUi

object NotificationUtils {
  private const val CHANNEL_ID = "mi_hua_channel"
  private const val CHANNEL_NAME = "觅话"
  private const val CHANNEL_DESCRIPTION = "有话要说"

  private const val REQUEST_CODE = 10101
  const val POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS

  private fun createChannel(manager: NotificationManager): NotificationChannel? {
    var channel: NotificationChannel? = null

    // Channels exist only from API 26, and below that null is returned. Creating a channel whose
    // id already exists keeps the settings the user has changed on it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
      channel.description = CHANNEL_DESCRIPTION
      manager.createNotificationChannel(channel)
    }

    return channel
  }

  fun initNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      createChannel(manager)
    }
  }

  fun isNotificationEnabled(context: Context): Boolean {
    return when {
      // Before API 33 there is no runtime notification permission, so this returns true even if
      // the user turned notifications off in settings.
      Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> true
      ContextCompat.checkSelfPermission(context, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED -> true
      else -> false
    }
  }

  fun requestNotificationPermission(activity: Activity, permission: String) {
    // A runtime request is made only on API 33 and up while the permission is not yet granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
      ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
    ) {
      // 用户需要授权才能显示推送通知
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        // 一般第一次拒绝，需要解释一下
        activity.toastOnUi("权限被拒绝，部分功能将受限,再次拒绝需要前往设置中打开")
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        Log.d("NotificationUtils", "===权限被拒绝")
      } else {
        // This covers the first request, and also the case where the user chose not to be asked
        // again, when the system reports denial without showing a dialog.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
      }
    } else {
      if (!isNotificationEnabled(activity)) {
        // 跳转到应用设置
        Log.d("NotificationUtils", "===跳转通知权限界面")
        openDetailSettings(activity)
      }
    }
  }

  fun openDetailSettings(context: Context) {
    // Opens the system app-details page for this package, where the user can change permissions
    // and notification settings.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.parse("package:${context.packageName}")
    intent.data = uri
    context.startActivity(intent)
  }
}
