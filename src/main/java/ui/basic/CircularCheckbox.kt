/*
 * Draws a 16 dp round checkbox that fills the clipped circle with selectColor or noSelectColor,
 * adds a thin border only while unchecked, and shows a check icon tinted tickColor while checked.
 * It keeps no state of its own: a tap only reports the negated value, so the look changes only
 * when the caller passes the new checked value back in.
 */
package ui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun CircularCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    selectColor: Color = Color.Black,
    noSelectColor: Color = Color.White,
    borderColor: Color = Color.Black,
    tickColor: Color = Color.White
) {
    // 自定义绘制组件
    var modifier = Modifier
        .size(16.dp)
        .clip(CircleShape)
        .background(if (checked) selectColor else noSelectColor)

    // The border comes after clip and background, so it is drawn over the fill; when checked, the
    // fill alone marks the edge.
    modifier = if (!checked)  modifier.border(0.33.dp, borderColor, CircleShape)
    else modifier

    // Remembered so the same source survives recomposition; with indication null, taps draw no
    // ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // The finished modifier reaches the Box through also, so that Box both draws the circle and
    // receives the taps.
    modifier.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        // Reports the opposite of the current value, e.g. checked = true sends false.
        onCheckedChange(!checked)
    }.also {
        // 绘制组件（使用背景色）
        Box(
            modifier = it,
            contentAlignment = Alignment.Center,
        ) {
            // 选中状态显示对勾
            if (checked) {
                Icon(
                    Icons.Default.Check,contentDescription = null,
                    tint = tickColor,
                )
            }
        }

    }


}
