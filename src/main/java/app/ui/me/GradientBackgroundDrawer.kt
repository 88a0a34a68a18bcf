/*
 * Supplies a reusable draw callback that fills the whole draw area with a two-color rounded
 * rectangle. The object itself is the function, so it can be passed wherever a DrawScope lambda is
 * expected.
 */
package app.ui.me

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a horizontal gradient behind the content as a rounded rectangle.
object GradientBackgroundDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val colors = listOf(
            Color(0xFFFA4E77),
            Color(0xFFDF0082),
        )
        // Start and end share the vertical midpoint, so the gradient runs only left to right
        // across the full width. The end point recomputes the same midpoint instead of reusing
        // centerY.
        val centerY = drawScope.size.height / 2f
        // The corner radius is converted from dp with the scope's own density, so the rounding
        // keeps the same look on any screen.
        drawScope.drawRoundRect(
            brush = Brush.Companion.linearGradient(
                colors = colors,
                start = Offset(0.0f, centerY),
                end = Offset(drawScope.size.width, drawScope.size.height / 2f),
            ),
            size = drawScope.size,
            cornerRadius = CornerRadius(with(drawScope) { 6.dp.toPx() }),
        )
    }
}
