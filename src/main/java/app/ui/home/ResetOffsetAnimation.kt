package app.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.chat.ui.DispatchAction
import kotlinx.coroutines.CoroutineScope

/**
 * 将偏移量动画回 0，每帧回调 [action]。
 */
internal fun resetOffset(
    offset: Animatable<Float, AnimationVector1D>,
    action: DispatchAction,
): suspend CoroutineScope.() -> Unit = {
    offset.animateTo(0.0f) { action() }
}
