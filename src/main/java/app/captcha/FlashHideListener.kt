/*
 * Only the end callback acts. Setting GONE also frees the flash view's layout space, and the start
 * and repeat callbacks do nothing.
 */
package app.captcha

import android.view.View
import android.view.animation.Animation
import com.zennovo.verificationcode.widget.DragImageView

// 闪光动画结束后隐藏闪光视图
class FlashHideListener(private val dragImageView: DragImageView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        dragImageView.drag_v_flash.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}
