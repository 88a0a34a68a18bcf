/*
 * Paints a rounded rectangle over the whole draw area, filled with a two-colour linear gradient
 * running left to right. As a (DrawScope) -> Unit object, it can be passed wherever a draw lambda
 * is expected.
 */
package app.ui.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object GradientBackground : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            // Horizontal gradient through the vertical middle of the area
            val brush = Brush.linearGradient(
                colors = listOf(Color(0xFF4AAFFE), Color(0xFFA146FF)),
                start = Offset(0.0f, size.height / 2),
                end = Offset(size.width, size.height / 2)
            )
            // The rect takes the full size from the default top-left origin. The 13 dp radius is
            // converted to pixels at draw time, so it follows the screen density.
            drawRoundRect(
                brush = brush,
                size = size,
                cornerRadius = CornerRadius(13.dp.toPx())
            )
        }
    }
}
