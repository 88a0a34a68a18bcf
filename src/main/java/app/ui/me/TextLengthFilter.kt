/*
 * Handles a new value from an input and forwards an accepted value to onValue, with the behavior
 * picked by kind. Kind 0 ignores the incoming value and forwards the FriendPageTable entry chosen
 * by the constructor's maxLength. Kind 1 rejects any text longer than maxLength. Every other kind
 * cuts overlong text down to maxLength and puts the cursor at its end. The result is always Unit.
 */
package app.ui.me

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zennovo.velnolix.data.FriendPageTable

class TextLengthFilter(private val maxLength: Int, private val kind: Int, private val onValue: (Any?) -> Unit) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as Number).toInt()
                // For this kind the constructor value selects the page, not the invoked value
                val index = maxLength
                // Indices outside 0 to 3 forward nothing at all.
                if (index == 0) {
                    onValue(FriendPageTable.TABLE_FRIEND)
                } else if (index == 1) {
                    onValue(FriendPageTable.TABLE_CONCERNED)
                } else if (index == 2) {
                    onValue(FriendPageTable.TABLE_FANS)
                } else if (index == 3) {
                    onValue(FriendPageTable.TABLE_BLACK_LIST)
                }
            }
            1 -> {
                val newValue = value as TextFieldValue
                // Text over the limit is dropped whole and onValue is not called. For example,
                // with maxLength 4, typing abcde produces no call.
                if (newValue.text.length <= maxLength) {
                    onValue(newValue)
                }
            }
            2 -> {
                val newValue = value as TextFieldValue
                val currentLength = newValue.text.length
                // A value at or under the limit passes through unchanged, keeping its own
                // selection.
                if (currentLength <= maxLength) {
                    onValue(newValue)
                } else {
                    // With maxLength 4, pasting abcdef forwards abcd with the cursor collapsed at
                    // 4, and the pasted value's selection and composition are not carried over.
                    onValue(TextFieldValue(newValue.text.take(maxLength), TextRange(maxLength)))
                }
            }
            else -> {
                // Same handling as kind 2.
                val newValue = value as TextFieldValue
                val currentLength = newValue.text.length
                if (currentLength <= maxLength) {
                    onValue(newValue)
                } else {
                    onValue(TextFieldValue(newValue.text.take(maxLength), TextRange(maxLength)))
                }
            }
        }
        return Unit
    }
}
