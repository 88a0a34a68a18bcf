/*
 * Changes a boolean state by kind: 0 flips its value, 1 sets it true, and every other kind sets it
 * to the negation of unwrapBoolean(state).
 */
package app.ui.me

import androidx.compose.runtime.MutableState
import ui.dialog.home.unwrapBoolean
import app.dialog.CommonTipsDialog

class ToggleStateAction(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) {
    operator fun invoke() {
        when (kind) {
            0 -> state.value = !state.value
            1 -> state.value = true
            2 -> state.value = !unwrapBoolean(state)
            3 -> state.value = !unwrapBoolean(state)
            else -> state.value = !unwrapBoolean(state)
        }
    }
}
