/*
 * Returns a pointer-input block for a swipe-to-reveal row. Each horizontal drag moves the shared
 * Animatable, kept within [-maxOffset, 0], and on release the row animates fully open or fully
 * shut.
 */
package app.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 横向拖动：拖动时偏移量限制在 [-maxOffset, 0]，松手后超过一半则展开，否则收回。
 */
internal fun horizontalSwipeGestures(
    scope: CoroutineScope,
    offset: Animatable<Float, AnimationVector1D>,
    maxOffset: Float,
): suspend PointerInputScope.() -> Unit = {
    detectHorizontalDragGestures(
        onDragEnd = {
            scope.launch {
                val target = -maxOffset
                // With maxOffset 200, the row opens when released at -120 and closes when released
                // at -80.
                if (offset.value < target / 2) {
                    offset.animateTo(target)
                } else {
                    offset.animateTo(0.0f)
                }
            }
        },
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            scope.launch {
                offset.snapTo((offset.value + dragAmount).coerceIn(-maxOffset, 0.0f))
            }
        },
    )
}
