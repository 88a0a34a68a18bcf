/*
 * Drives the puzzle's progress bar from a ValueAnimator whose animated values are Floats.
 */
package app.captcha

import android.animation.ValueAnimator
import com.zennovo.verificationcode.widget.DragImageView

class ProgressAnimatorListener(
    private val dragImageView: DragImageView,
    private val maxProgress: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress: Float = animation.getAnimatedValue() as Float
        // The fraction is scaled and truncated; for example, 0.5 with maxProgress 100 gives 50.
        dragImageView.progressBar!!.setProgress((maxProgress * progress).toInt())
    }
}
