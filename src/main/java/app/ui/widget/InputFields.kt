package app.ui.widget

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ui.onRemarkInput
import app.ui.compose.call

/** The remark-name input (onRemarkInput) for the explicit-composer bodies that show it. */
object InputFields {
    @Suppress("UNUSED_PARAMETER")
    fun InputField(value: TextFieldValue, onValueChange: (Any?) -> Unit, composer: Composer, changed: Int) {
        composer.call { onRemarkInput(value, onValueChange) }
    }
}
