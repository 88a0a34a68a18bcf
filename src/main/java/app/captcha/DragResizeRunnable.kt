/*
 * Sizes the puzzle frame from a dp width and a width-to-height ratio.
 */
package app.captcha

import com.zennovo.verificationcode.widget.DragImageView

class DragResizeRunnable(
    private val width: Int,
    private val ratio: Float,
    private val dragImageView: DragImageView
) : Runnable {
    override fun run() {
        // The height is truncated in dp before scaling; for example, width 300 and ratio 2.0 at
        // density 2.0 give 600 by 300 px.
        val height = (width.toFloat() / ratio).toInt()
        val p = dragImageView.drag_fl_content.layoutParams
        // Adding 0.5f rounds to the nearest pixel.
        p.width = (width.toFloat() * dragImageView.context.resources.displayMetrics.density + 0.5f).toInt()
        p.height = (height * dragImageView.context.resources.displayMetrics.density + 0.5f).toInt()
        dragImageView.drag_fl_content.setLayoutParams(p)
    }
}
