/*
 * Holds a click callback and, when invoked inside composition, draws a full-width row with a
 * centred white label taken from a string resource; tapping the row runs the stored callback.
 */
package ui.dialog.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import app.ui.home.DismissUrgencyAction

class UpgradeDialogTextButton(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Clickable comes before padding, so the 10 dp bands above and below the text can be
        // tapped too. With indication set to null, a press shows no ripple.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                )
                .padding(top = 10.dp, bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.btn_update_download_continue),
                color = Color(0xffffffff),
                style = TextStyle(fontSize = 16.sp, lineHeight = 23.sp)
            )
        }
    }
}
