/*
 * Paints a rounded rectangle over the whole draw area with a left-to-right two-colour gradient,
 * usable wherever a DrawScope lambda is expected.
 */
package ui.message

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object DrawBehindGradient : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val gradientColors = listOf(
            Color(0xFF4AAFFE),
            Color(0xFFA146FF),
        )

        // Start and end sit at half height on the left and right edges, so the colour changes only
        // horizontally; for a 200 by 40 px area the gradient runs from (0, 20) to (200, 20). The
        // 13 dp radius is converted using the scope's density.
        drawScope.drawRoundRect(
            brush = Brush.linearGradient(
                colors = gradientColors,
                start = Offset(0f, drawScope.size.height / 2),
                end = Offset(drawScope.size.width, drawScope.size.height / 2),
            ),
            topLeft = Offset.Zero,
            size = drawScope.size,
            cornerRadius = CornerRadius(drawScope.run { 13.dp.toPx() })
        )
    }
}
