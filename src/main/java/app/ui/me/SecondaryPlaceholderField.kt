/*
 * Wraps a text field's inner editor in a full-width box and shows a grey hint string behind it
 * until textFieldState holds some text.
 */
package app.ui.me

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

/**
 * The class has the function type of a decoration composable, so an instance can be handed
 * straight to a text field that takes such a lambda.
 */
class SecondaryPlaceholderField(val textFieldState: MutableState<TextFieldValue>) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The check reads state during composition, so typing the first character or clearing
            // the field recomposes the box and toggles the hint.
            if (textFieldState.value.text.isEmpty()) {
                Text(
                    text = stringResource(2131755842),
                    style = TextStyle(
                        color = Color(0xFF787B86),
                        fontSize = 11.sp,
                        lineHeight = 15.sp
                    )
                )
            }
            // The editor is always composed last, so it sits on top of the hint and stays usable
            // while the hint is visible.
            innerTextField()
        }
    }
    
}
