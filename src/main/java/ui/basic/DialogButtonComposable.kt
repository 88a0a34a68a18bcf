/*
 * Draws a fixed dialog button label. Callers write DialogButtonComposable() because the object's
 * invoke operator is the composable.
 */
package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DialogButtonComposable {
    @Composable
    operator fun invoke() {
        // Only top and bottom padding is set, so the Box adds 10 dp above and below the text and
        // stays as wide as the text.
        Box(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The color long is in ARGB order, so the leading FF makes the text fully opaque.
            Text(
                text = stringResource(id = 2131755407),
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 16.sp, lineHeight = 23.sp)
            )
        }
    }
}
