package app.ui.typography

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The corner sizes of the Material 3 shape scale, which ShapeDefaults hands out. */
object ShapeTokens {
    @JvmField val cornerExtraSmall = RoundedCornerShape(4.dp)
    @JvmField val cornerSmall = RoundedCornerShape(8.dp)
    @JvmField val cornerMedium = RoundedCornerShape(12.dp)
    @JvmField val cornerLarge = RoundedCornerShape(16.dp)
    @JvmField val cornerExtraLarge = RoundedCornerShape(28.dp)
}
