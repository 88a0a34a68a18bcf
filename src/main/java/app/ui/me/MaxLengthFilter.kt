/*
 * Keeps a text field within a character limit by writing each new value into the shared state, cut
 * short when it is too long.
 */
package app.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class MaxLengthFilter(
    private val maxLength: Int,
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {

    // Kind 1 limits the input to 18 characters, every other kind to 10.
    constructor(
        state: MutableState<TextFieldValue>,
        kind: Int
    ) : this(if (kind == 1) 18 else 10, state)

    override fun invoke(newValue: TextFieldValue) {
        if (newValue.text.length > maxLength) {
            // With a limit of 10, a 12-character paste keeps the first 10 characters and puts the
            // cursor at 10; the incoming selection is dropped.
            state.value = TextFieldValue(
                newValue.text.take(maxLength),
                TextRange(maxLength)
            )
        } else {
            state.value = newValue
        }
    }
}
