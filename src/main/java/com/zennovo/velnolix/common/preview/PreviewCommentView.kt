/*
 * Compound view that inflates its layout into itself and reports taps through one callback. A tap
 * on the back button passes "back", and a tap on the comment text passes "comment".
 */
package com.zennovo.velnolix.common.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zennovo.velnolix.R

class PreviewCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    var onButtonClickListener: ((String) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_preview_comment, this, true)
        // The !! makes a layout that lacks these ids fail at construction, and taps made before a
        // listener is set are ignored.
        findViewById<ImageView>(R.id.button_back)!!.setOnClickListener {
            onButtonClickListener?.invoke("back")
        }
        findViewById<TextView>(R.id.tv_comment)!!.setOnClickListener {
            onButtonClickListener?.invoke("comment")
        }
    }
}
