/*
 * Renders a message as white text, 16 sp in size with 23 sp line height, centered inside a box
 * that has 10 dp of padding above and below.
 */
package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ExceptionMessageText(text: String) {
    // The padding is vertical only, so the width comes from the parent layout; centering has an
    // effect only when the box is larger than the text.
    Box(
        modifier = Modifier.padding(top = 10.dp,bottom=10.dp),
        contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = Color.White,
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        )
    }
}
