/*
 * Parses an HTML string into a Spanned, picking the Html.fromHtml overload by SDK level.
 */
package com.zennovo.velnolix.common.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * HTML解析兼容方法
 * @param content 内容
 */
@Suppress("DEPRECATION")
fun fromHtmlCompat(content: String): Spanned {
    // The flag-taking overload exists from API 24 (N); FROM_HTML_MODE_LEGACY keeps the older
    // parsing style.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(content)
    }
}
