/*
 * Builds a callback that ignores its Boolean argument and writes two pieces of dialog state chosen
 * by kind. The overload only swaps the order of the first two parameters.
 */
package app.ui.me

import androidx.compose.runtime.MutableState
import ui.basic.DialogState

// Kinds 0 and 5 set the flag, all others clear it; every kind hides the dialog.
fun ToggleStateLambda(
    controlDialog: MutableState<Boolean>,
    dialogState: DialogState,
    kind: Int
): (Boolean) -> Unit = { _: Boolean ->
    when (kind) {
        // Every branch writes controlDialog before hiding dialogState.
        0 -> {
            controlDialog.value = true
            dialogState.visible = false
        }
        1 -> {
            controlDialog.value = false
            dialogState.visible = false
        }
        2 -> {
            controlDialog.value = false
            dialogState.visible = false
        }
        3 -> {
            controlDialog.value = false
            dialogState.visible = false
        }
        4 -> {
            controlDialog.value = false
            dialogState.visible = false
        }
        5 -> {
            controlDialog.value = true
            dialogState.visible = false
        }
        6 -> {
            controlDialog.value = false
            dialogState.visible = false
        }
        else -> {
            // Negative kinds and kinds above 6 land here, with the same effect as kinds 1 to 4 and
            // 6.
            controlDialog.value = false
            dialogState.visible = false
        }
    }
}

/**
 * Delegates unchanged apart from the parameter order.
 */
fun ToggleStateLambda(
    dialogState: DialogState,
    controlDialog: MutableState<Boolean>,
    kind: Int
): (Boolean) -> Unit = ToggleStateLambda(controlDialog, dialogState, kind)
