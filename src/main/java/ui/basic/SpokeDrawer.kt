/*
 * Acts as a plain draw lambda: each call paints every bar with the alpha its State holds at that
 * moment. Because the alphas are read during drawing, animating those States changes the bars
 * without rebuilding this object. The alphas list must hold at least count entries.
 */
package ui.basic

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.State

// Draws `count` rounded bars rotated evenly around the center, each with its own alpha.
internal class SpokeDrawer(
    private val radius: Dp,
    private val barWidth: Dp,
    private val barLengthFraction: Float,
    private val count: Int,
    private val color: Color,
    private val alphas: List<State<Float>>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.apply {
            val canvasRadius = radius.toPx()
            // The radius value spans the whole canvas width here, and half is the x where each bar
            // is centred before rotation.
            val half = canvasRadius / 2f
            val strokePx = barWidth.toPx()
            // With radius 40 px and a fraction of 0.5, each bar runs 10 px down from the top edge
            // toward the centre.
            val spokeLength = half * barLengthFraction
            // A count of 8 gives 45° between bars. A count of 0 draws nothing, because repeat
            // never runs.
            val step = 360f / count
            val pivot = center
            repeat(count) { index ->
                val degrees = index * step
                // Index i reads alphas[i], so a list shorter than count throws here.
                val alpha = alphas[index].value
                withTransform({ rotate(degrees, pivot) }) {
                    drawRoundRect(
                        color = color.copy(alpha = alpha),
                        topLeft = Offset(half - strokePx / 2f, 0f),
                        size = Size(strokePx, spokeLength),
                        cornerRadius = CornerRadius(strokePx / 2f)
                    )
                }
            }
        }
    }
}
