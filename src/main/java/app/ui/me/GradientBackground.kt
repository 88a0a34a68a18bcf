/*
 * Fills the whole DrawScope area with a rounded rectangle of 6 dp corners, painted with a
 * two-color gradient; as a function object it can be passed wherever a DrawScope lambda is
 * expected.
 */
package app.ui.me

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object GradientBackground : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val colors = listOf(Color(0xFFFA4E77), Color(0xFFDF0082))
        p1.apply {
            // Start and end share the vertical midpoint, so the color changes only from left to
            // right.
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(0f, size.height / 2),
                    end = Offset(size.width, size.height / 2),
                ),
                size = size,
                cornerRadius = CornerRadius(6.dp.toPx()),
            )
        }
    }
}
