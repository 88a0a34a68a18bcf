/*
 * Decorates a text field by drawing a grey hint string at its top-start corner while the field
 * holds no text, with the real input area drawn over it.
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
 * Implementing the composable function type lets an instance be passed directly wherever a
 * composable taking the inner text field is expected.
 */
class InputFieldPlaceholder(val textFieldState: MutableState<TextFieldValue>) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Because textFieldState is read during composition, the hint disappears on the
            // recomposition after the first character and comes back when the text is cleared.
            if (textFieldState.value.text.isEmpty()) {
                Text(
                    text = stringResource(2131755844),
                    style = TextStyle(
                        color = Color(0xFF787B86),
                        fontSize = 11.sp,
                        lineHeight = 15.sp
                    )
                )
            }
            // innerTextField is called whether or not the hint shows, and it comes later in the
            // Box, so it draws above the hint.
            innerTextField()
        }
    }
}
