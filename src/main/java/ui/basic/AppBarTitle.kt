/*
 * Returns a composable lambda for a title that draws nothing when the text is null or empty.
 * Otherwise it draws the text in black on one line, cut with an ellipsis when too long.
 */
package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

internal fun AppBarTitle(
    text: String?,
    style: TextStyle
): @Composable () -> Unit = {
    if (!text.isNullOrEmpty()) {
        // fillMaxHeight lets the Center alignment put the title in the vertical middle of its
        // slot.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            Text(
                text = text,
                color = Color(0xFF000000),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = style
            )
        }
    }
}
