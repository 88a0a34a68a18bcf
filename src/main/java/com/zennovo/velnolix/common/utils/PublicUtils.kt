/*
 * Standalone helpers that look up a configured web link by numeric type, parse a number and round
 * it to one decimal place, check whether the notification permission is granted, and open the
 * notification settings screen. The last two branch on the SDK level.
 */
package com.zennovo.velnolix.common.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.data.ConfigLink
import java.util.Locale

/**
 * 获取h5外链地址
 */
fun getConfigWebUrl(type: Int): String {
    // With no matching type, or a null configLink, this returns an empty string.
    return Singleton.getInstance().configLink?.find {
        // The Int type is compared as text, and the first matching entry's link is returned via
        // toString().
        it.type == type.toString()
    }?.link?.toString() ?: ""
}

/**
 * 解析浮点
 */
fun parseNumber(str: String, f: Float = 1F): Any {
    val n: Double? = try {
        str.toDoubleOrNull()
    } catch (e: NumberFormatException) {
        null
    }
    // The result is an Int when the scaled value is whole and a Double otherwise. For example,
    // "2.5" with f = 2 gives 5.0, which is returned as Int 5, while "1.26" becomes "1.3" and then
    // 1.3.
    return n?.let {
        val v = it * f
        // 保留一位小数; 固定使用 Locale.US 以保证小数点为 '.'
        if (v % 1 == 0.0) v.toInt() else String.format(Locale.US, "%.1f", v).toDouble()
    } ?: 0
}

/**
 * 检查通知权限是否开启
 */
fun hasNotificationPermission(context: Context): Boolean {
    // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so the function reports
    // true.
    return if (Build.VERSION.SDK_INT >= 33) {
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

/**
 * 打开系统通知设置
 */
fun openNotificationSettings(context: Context) {
    // From API 26 the app's own notification page opens; older versions open the app details page
    // through a package: URI.
    val intent = if (Build.VERSION.SDK_INT >= 26) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }
    }

    // NEW_TASK lets a non-Activity context, such as the application context, start the screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
