package com.zennovo.verificationcode.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import app.captcha.DragResizeRunnable
import app.captcha.FlashHideListener
import app.captcha.ProgressAnimatorListener

/**
 * Slider-puzzle view: the background picture with the jigsaw piece on it, and a slider below that
 * moves the piece. When the user lets go of the slider, [DragListenner.onDrag] gets the piece's
 * x position in the background picture's pixels.
 */
class DragImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told where the piece was dropped. */
    fun interface DragListenner {
        fun onDrag(position: Double)
    }

    /** Holds the picture, the piece and the flash; sized to the picture's ratio. */
    val drag_fl_content: FrameLayout = FrameLayout(context)
    /** A short white flash over the picture when a new puzzle is set. */
    val drag_v_flash: View = View(context)
    var progressBar: SeekBar? = SeekBar(context)

    private val ivCover = ImageView(context)
    private val ivBlock = ImageView(context)
    private var coverWidth = 0
    private var listener: DragListenner? = null

    init {
        orientation = VERTICAL
        ivCover.scaleType = ImageView.ScaleType.FIT_XY
        ivBlock.scaleType = ImageView.ScaleType.FIT_XY
        drag_fl_content.addView(ivCover, FrameLayout.LayoutParams(MATCH, MATCH))
        drag_fl_content.addView(ivBlock, FrameLayout.LayoutParams(MATCH, MATCH))
        drag_v_flash.setBackgroundColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF))
        drag_v_flash.visibility = View.GONE
        drag_fl_content.addView(drag_v_flash, FrameLayout.LayoutParams(MATCH, MATCH))
        addView(drag_fl_content, LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT))
        val seekBar = progressBar!!
        seekBar.max = MAX_PROGRESS
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                ivBlock.translationX = pieceTravel() * progress / MAX_PROGRESS
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {
                val shown = drag_fl_content.width
                if (shown <= 0) return
                // From the view's pixels back to the picture's own pixels.
                val position = ivBlock.translationX.toDouble() * coverWidth / shown
                listener?.onDrag(position)
            }
        })
        addView(seekBar, LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** How far the piece can move: the picture's width less the piece's own drawn width. */
    private fun pieceTravel(): Float {
        val piece = ivBlock.drawable ?: return 0f
        val shown = drag_fl_content.width
        if (shown <= 0 || coverWidth <= 0) return 0f
        val pieceShown = piece.intrinsicWidth.toFloat() * shown / coverWidth
        return (shown - pieceShown).coerceAtLeast(0f)
    }

    /** Shows a new puzzle: [cover] is the background picture, [block] the jigsaw piece at x 0. */
    fun setImages(cover: Bitmap, block: Bitmap) {
        coverWidth = cover.width
        ivCover.setImageBitmap(cover)
        // The piece keeps the picture's scale: as wide as it is in the picture's pixels.
        ivBlock.setImageBitmap(block)
        ivBlock.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, MATCH
        )
        ivBlock.adjustViewBounds = true
        ivBlock.translationX = 0f
        progressBar?.progress = 0
        post(DragResizeRunnable(CONTENT_WIDTH_DP, cover.width.toFloat() / cover.height.coerceAtLeast(1), this))
        drag_v_flash.visibility = View.VISIBLE
        val flash = AlphaAnimation(1f, 0f)
        flash.duration = 400
        flash.setAnimationListener(FlashHideListener(this))
        drag_v_flash.startAnimation(flash)
    }

    /** true lets the user move the slider; false holds it (no puzzle loaded yet). */
    fun setSBUnMove(movable: Boolean) {
        progressBar?.isEnabled = movable
    }

    fun setDragListenner(dragListenner: DragListenner?) {
        listener = dragListenner
    }

    /** Slides the piece back to the start. */
    fun reset() {
        val from = (progressBar?.progress ?: 0).toFloat() / MAX_PROGRESS
        val animator = ValueAnimator.ofFloat(from, 0f)
        animator.duration = 300
        animator.addUpdateListener(ProgressAnimatorListener(this, MAX_PROGRESS))
        animator.start()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val MAX_PROGRESS = 1000
        const val CONTENT_WIDTH_DP = 310
    }
}
