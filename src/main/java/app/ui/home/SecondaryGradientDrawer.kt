/*
 * Fills the whole draw area with a two-color gradient that runs left to right along the vertical
 * midpoint, as a DrawScope lambda.
 */
package app.ui.home

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

object SecondaryGradientDrawer : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            brush = Brush.Companion.linearGradient(
                listOf(Color(4287548411L), Color(4289113851L)),
                start = Offset(0.0f, drawScope.size.height / 2.0f),
                end = Offset(drawScope.size.width, drawScope.size.height / 2.0f)
            ),
            size = drawScope.size
        )
    }
}
