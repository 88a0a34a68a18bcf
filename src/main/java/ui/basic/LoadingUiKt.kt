/*
 * Draws a spinner of count spokes whose opacity ramps from alphaMin to alphaMax on one shared
 * infinite transition. Each spoke's cycle starts a little later than the previous one, so the
 * brightest spoke appears to travel around the circle. LoadingUI and HalfLoadingUI both center
 * this spinner in a full-size box that swallows taps. The first covers the screen beneath with
 * opaque white, while the second leaves it visible.
 */
package ui.basic

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularLoadingAnimation(
    modifier: Modifier = Modifier,
    count: Int = 12,  // 动画元素数量
    duration: Int = 800, //动画周期
    barWidth: Dp = 3.dp,
    barLengthFraction: Float = 0.55f,
    color: Color = Color(0xFF727FFE),
    radius: Dp = 46.dp,
    alphaMin: Float = 0.1f,
    alphaMax: Float = 0.8f
) {

    val infiniteTransition = rememberInfiniteTransition(label = "CircularLoadingTransition")

    // Spokes are staggered by integer division. With the defaults, 800 / 12 = 66 ms, so spoke 3
    // starts 198 ms late and the last spoke starts at 726 ms. Restart makes each spoke snap back
    // to alphaMin after reaching alphaMax.
    val alphas = List(count) { index ->
        infiniteTransition.animateFloat(
            initialValue = alphaMin,
            targetValue = alphaMax,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = duration, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(duration / count * index)
            ),
            label = "AlphaAnimation_$index"
        )
    }
    // The canvas is a square whose side equals radius. The drawer is rebuilt on every draw pass
    // and reads the current alpha states.
    Canvas(
        modifier = modifier.size(radius)
    ) {
        val spokeDrawer = SpokeDrawer(radius, barWidth, barLengthFraction, count, color, alphas)
        spokeDrawer(this)
    }
}

@Composable
fun LoadingUI() {
    // The clickable has an empty handler and no indication. It consumes taps across the whole
    // screen, so content underneath cannot be touched while loading, and no ripple shows.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFFFFFF))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        CircularLoadingAnimation()
    }
}

@Composable
fun HalfLoadingUI() {
    // Alpha 0 keeps the underlying screen visible while the box still blocks taps on it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0x00FFFFFF))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        CircularLoadingAnimation()
    }
}
