/*
 * Draws a full-width login label that, when tapped, passes the current text of a shared text-field
 * state to the caller's callback.
 */
package ui.login2

import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * The click lambda reads textFieldState when tapped, so the callback gets the latest typed text.
 */
@Composable
fun ClickableBoxContent(
    textFieldState: MutableState<TextFieldValue>,
    onClick: (String) -> Unit
) {
    // Clicks are disabled while the text is empty, so onClick never receives an empty string;
    // padding follows clickable, so the 12 dp margins count as touch area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = textFieldState.value.text.isNotEmpty(),
                onClick = {
                    onClick(textFieldState.value.text)
                }
            )
            .padding(top = 12.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label comes from a string resource in opaque white; this Box sets no background.
        Text(
            text = stringResource(id = R.string.login_button),
            color = Color(0xFFFFFFFF),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 23.sp,
            )
        )
    }
}
