package com.zennovo.velnolix.common.util

import android.content.Context
import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen size, device and date helpers shared by the screens and the chat code.
 */
object SystemUtils {

    /** The server's date-time format, e.g. "2024-06-08 14:05:00". */
    private const val API_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    fun screenWidthPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeightPx(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The phone model sent with login and registration. */
    fun deviceName(): String = Build.MODEL ?: ""

    /** The Android version sent with login and registration. */
    fun deviceVersion(): String = Build.VERSION.RELEASE ?: ""

    /** Today as "yyyy-MM-dd" in the device's zone. */
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** A server date-time to epoch milliseconds; text that does not parse gives 0. */
    fun convertToTimestamp(dateTime: String): Long =
        try {
            SimpleDateFormat(API_DATE_TIME, Locale.getDefault()).parse(dateTime)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }

    /** A server date-time shown the way chat times are; text that does not parse is shown as is. */
    fun apiDateFormat(dateTime: String): String {
        val millis = convertToTimestamp(dateTime)
        return if (millis == 0L) dateTime else formatChatTime(millis)
    }

    /** An IM message time (seconds since the epoch) for the chat list and chat header. */
    fun getChatTimestampStr(timestampSeconds: Long): String = formatChatTime(timestampSeconds * 1000)

    /** Today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd HH:mm". */
    private fun formatChatTime(millis: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> "昨天 HH:mm"
            sameYear -> "MM-dd HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }
}
