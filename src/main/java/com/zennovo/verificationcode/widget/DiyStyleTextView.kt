package com.zennovo.verificationcode.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text view whose clickable spans are drawn in [clickColor]. */
class DiyStyleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var clickColor: Int = Color.parseColor("#727FFE")
}
