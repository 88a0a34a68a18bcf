/*
 * Fills the whole draw area with a rounded rectangle with 13dp corners, painted with a two-color
 * horizontal gradient.
 */
package app.ui.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class GradientBackground2 : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Start and end share the mid-height, so the color changes only along x, from the left
        // edge to the right edge.
        val gradient = Brush.linearGradient(
            colors = listOf(
                Color(0xFFF1EDFD),
                Color(0xFFF8F6FB)
            ),
            start = Offset(0f, scope.size.height / 2), // 垂直方向上的中点
            end = Offset(scope.size.width, scope.size.height / 2)
        )
        scope.drawRoundRect(
            brush = gradient,
            size = scope.size,
            cornerRadius = CornerRadius(with(scope) { 13.dp.toPx() })
        )
    }
}
