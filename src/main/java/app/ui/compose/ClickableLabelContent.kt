/*
 * Draws a full-width tappable strip with the "add" title string centred in white semibold 16sp
 * text. Tapping it forwards to the supplied onClick, and only while enabled is true.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

internal class ClickableLabelContent(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // remember keyed on onClick keeps the same wrapper lambda across recompositions until a
        // different onClick instance arrives. When enabled is false the label still renders but
        // ignores taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled, onClick = remember(onClick) { { onClick() } })
                .padding(top = 12.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Colour and style are fixed, so only the string resource varies with locale.
            Text(
                stringResource(R.string.label_title_add),
                color = Color(0xFFffffff),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 23.sp
                )
            )
        }
    }
}
