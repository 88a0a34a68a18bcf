/*
 * Paints the whole draw area as a rounded rectangle filled with a two-color horizontal gradient,
 * and is usable directly as a DrawScope lambda.
 */
package app.ui.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object GradientBackgroundDrawer2 : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            brush = Brush.Companion.linearGradient(
                listOf(Color(4294045181L), Color(4294506235L)),
                start = Offset(0.0f, drawScope.size.height / 2.0f),
                end = Offset(drawScope.size.width, drawScope.size.height / 2.0f)
            ),
            size = drawScope.size,
            cornerRadius = CornerRadius(with(drawScope) { 13.dp.toPx() })
        )
    }
}
