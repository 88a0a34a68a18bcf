/*
 * Shows toasts from a Context or Fragment, routing most overloads into one builder that inflates a
 * card layout with background colour, text colour, an optional icon and gravity. Fragment variants
 * resolve their host and delegate to the Context versions. Two file-level Toast references are
 * shared: the custom path cancels and replaces its toast on each call, while the legacy path
 * reuses one standard toast. Every show goes through runOnUI and runCatching, so exceptions raised
 * while building or showing are dropped.
 */
package com.zennovo.velnolix.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zennovo.velnolix.R

/**
 * The latest custom toast is cancelled before its replacement, so a new message replaces it
 * instead of queueing behind it.
 */
private var toast: Toast? = null
/**
 * The standard toast is created on the first legacy call, and after that only its text and
 * duration change.
 */
private var toastLegacy: Toast? = null

/**
 * 显示吐司
 *
 * @param msgResId 显示的内容
 * @param duration 吐司显示时长
 */
fun Context.toastOnUi(@StringRes msgResId: Int, duration: Int = Toast.LENGTH_SHORT) {
    this.toastOnUi(getString(msgResId), duration)
}

/**
 * 显示吐司
 *
 * @param message 显示的内容
 * @param duration 吐司显示时长
 */
fun Context.toastOnUi(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // The named gravity = null selects the full builder, which has no default for gravity. Null
    // keeps the system's default position.
    this.toastOnUi(message, duration = duration, gravity = null)
}

fun Context.toastOnUiLegacy(message: CharSequence) {
    runOnUI {
        runCatching {
            // The first call falls through the elvis operator to makeText, and later calls update
            // the same instance.
            toastLegacy = toastLegacy?.apply {
                setText(message)
                duration = Toast.LENGTH_SHORT
            } ?: Toast.makeText(this@toastOnUiLegacy, message, Toast.LENGTH_SHORT)
            toastLegacy?.show()
        }
    }
}


fun Context.longToastOnUiLegacy(message: CharSequence) {
    runOnUI {
        runCatching {
            toastLegacy = toastLegacy?.apply {
                setText(message)
                // This sets LENGTH_LONG on the shared instance; the next short call resets it.
                duration = Toast.LENGTH_LONG
            } ?: Toast.makeText(this@longToastOnUiLegacy, message, Toast.LENGTH_LONG)
            toastLegacy?.show()
        }
    }
}


/**
 * 方法支持居中显示, 包含 1 个 icon
 */
fun Context.toastOnIconCenterUi(
    message: CharSequence,
    iconResId: Int
) {
    this.toastOnUi(
        message = message,
        backgroundColor = "#cc000000".toColorInt(),
        textColor = "#ffffffff".toColorInt(),
        duration = Toast.LENGTH_SHORT,
        gravity = Gravity.CENTER,
        iconResId = iconResId
    )
}
/**
 * 居中提示
 */
fun Context.toastOnCenterUi(
    message: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
) {
    this.toastOnUi(
        message = message,
        backgroundColor = "#cc000000".toColorInt(),
        textColor = "#ffffffff".toColorInt(),
        duration = duration,
        gravity = Gravity.CENTER
    )
}

/**
 * 显示吐司
 *
 * @param message 显示的内容
 * @param backgroundColor 背景色
 * @param textColor 文字颜色,默认白色
 * @param duration 吐司显示时长
 * @param gravity 吐司位置
 * @param iconResId 图标资源, 为空时不显示图标
 */
@SuppressLint("InflateParams")
fun Context.toastOnUi(
    message: CharSequence,
    backgroundColor: Int = "#cc000000".toColorInt(),
    textColor: Int = "#ffffffff".toColorInt(),
    duration: Int = Toast.LENGTH_SHORT,
    gravity: Int?,
    iconResId: Int? = null
) {
    runOnUI {
        runCatching {
            toast?.cancel()

            toast = Toast(this@toastOnUi)

            // The view is attached to the new toast before its contents are filled.
            val toastRoot: View = View.inflate(this@toastOnUi, R.layout.view_toast, null).apply {
                toast?.view = this

                // The !! throws if the layout lacks these ids, runCatching swallows the exception,
                // and no toast appears.
                val cardView = findViewById<CardView>(R.id.cv_content)!!
                cardView.setCardBackgroundColor(backgroundColor)

                val textView = findViewById<TextView>(R.id.tv_text)!!
                val iconImageView = findViewById<ImageView>(R.id.tips_icon)!!

                textView.setTextColor(textColor)
                textView.text = message

                // The icon's visibility is only changed here, so without an icon it keeps the
                // layout's initial state. Elevation is cleared when an icon is shown.
                iconResId?.let {
                    iconImageView.setImageResource(it)
                    iconImageView.isVisible = true
                    cardView.cardElevation = 0F
                }
            }
            toast?.duration = duration
            // The offsets are 0, 0; a null gravity leaves the default placement.
            gravity?.let { toast?.setGravity(it, 0, 0) }
            toast?.show()
        }
    }
}

/**
 * 显示短吐司
 *
 * @param msgResId 显示的内容
 */
fun Fragment.toastOnUi(@StringRes msgResId: Int) {
    // requireActivity throws when the fragment is detached, and this runs outside runCatching, so
    // the exception reaches the caller.
    requireActivity().toastOnUi(msgResId)
}

/**
 * 显示短吐司
 *
 * @param message 显示的内容
 */
fun Fragment.toastOnUi(message: CharSequence) {
    requireActivity().toastOnUi(message)
}

/**
 * 显示长吐司
 *
 * @param msgResId 显示的内容
 */
fun Fragment.longToast(@StringRes msgResId: Int) {
    // This uses requireContext, whereas the short variants use requireActivity; both throw when
    // the fragment is detached.
    requireContext().longToastOnUi(msgResId)
}

/**
 * 显示长吐司
 *
 * @param msgResId 显示的内容
 */
fun Context.longToastOnUi(@StringRes msgResId: Int) {
    // The call resolves the string resource in the overload above, then passes it to the builder
    // with a null gravity.
    this.toastOnUi(msgResId, Toast.LENGTH_LONG)
}

/**
 * 显示长吐司
 *
 * @param message 显示的内容
 */
fun Fragment.longToast(message: CharSequence) {
    requireContext().longToastOnUi(message)
}

/**
 * 显示长吐司
 *
 * @param message 显示的内容
 */
fun Context.longToastOnUi(message: CharSequence) {
    this.toastOnUi(message, Toast.LENGTH_LONG)
}
