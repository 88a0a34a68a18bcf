/*
 * Hides a dialog by setting its DialogState to not visible; `variant` picks whether the call comes
 * from an outside click or from a Boolean dismiss callback.
 */
package app.ui.me

import androidx.compose.ui.geometry.Offset
import ui.basic.DialogState

class DismissDialogAction(private val state: DialogState, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            // An Offset means an outside click, so the dialog hides only when the state allows
            // that; the offset itself is unused.
            9 -> {
                p1 as Offset
                if (state.dismissOnClickOutside) {
                    state.visible = false
                }
            }
            else -> {
                p1 as Boolean
                state.visible = false
            }
        }
    }
}
