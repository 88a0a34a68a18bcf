package app.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * ARGB colours of the purchase sheets, as Longs for Color(...).
 */
object Constants {
    const val COLORS_BG_BLUE = 0xFF727FFE
    const val COLORS_WHITE = 0xFFFFFFFF
    const val COLORS_LINE = 0xFFE5E5E5
}

/** Small text of a card badge; callers copy it with their colour. */
val CardInfoText12 = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)

/** The upper line of a pack card (what the pack gives). */
@Composable
fun CardHeaderText(label: String) {
    Text(text = label, color = Color(0xFF333333), style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W600, lineHeight = 20.sp))
}

/** The lower line of a pack card (its price); the selected card shows it in the accent colour. */
@Composable
fun CardInfoText(label: String, isFocus: Boolean) {
    Text(
        text = label,
        color = if (isFocus) Color(Constants.COLORS_BG_BLUE) else Color(0xFF808080),
        style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp)
    )
}
