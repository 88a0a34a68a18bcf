/*
 * Draws a full-width, tappable box with a centred label, and on tap hands the current text of a
 * shared field state to a callback. The state is read during composition, so editing the field
 * recomposes this button and updates whether it can be tapped.
 */
package app.ui.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

public class PhoneUpdateButtonContent(
    private val state: MutableState<TextFieldValue>,
    private val callback: (String) -> Unit
) {
    @Composable
    public operator fun invoke() {
        // An empty field disables the click, and one character or more enables it.
        val enabled = state.value.text.length > 0
        // Keyed on callback and state, so the action is rebuilt only when one of them changes.
        // StateCallback case 0 hands the field's text at click time to callback.
        val onClick = remember(callback, state) {
            StateCallback(callback, state, 0)
        }
        // clickable comes before the vertical padding, so the 12dp bands above and below the label
        // also respond to taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label comes from a string resource and does not change with the field's
            // contents.
            Text(
                text = stringResource(2131755467),
                color = Color(4294967295L),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 23.sp
                )
            )
        }
    }
}
