/*
 * Shows a system-notice tip dialog for the message in messageState, with buttons and callback
 * codes that depend on kind. Nothing is drawn while the message is null. Each button handler is a
 * ToggleStateLambda built from callbacks, flagState and a code that differs per branch. It is
 * remembered with flagState and callbacks as keys, so recomposition reuses the same handler until
 * either key changes.
 */
package app.ui.me

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import ui.basic.DialogState
import app.dialog.CommonTipsDialog

class AlertDialogContent(val messageState: MutableState<String?>, val flagState: MutableState<Boolean>, val callbacks: DialogState, val kind: Int)
{
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Kinds 0 and 2, and any value other than 0, 1 or 2, each show one acknowledgement button,
        // with codes 1, 6 and 7. Kind 1 shows either an age question or an acknowledgement with
        // code 4.
        when (kind) {
            0 -> {
                // Reading messageState.value here means setting it to null removes the dialog on
                // the next recomposition, and setting a message shows it.
                messageState.value?.let { msg ->
                    CommonTipsDialog.drawTipsDialog(
                        title = "系统提示",
                        message = msg,
                        confirmText = "我知道了",
                        onConfirm = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 1) },
                    )
                }
            }
            1 -> {
                messageState.value?.let { msg ->
                    if (msg.contains("年龄")) {
                        CommonTipsDialog.drawTipsDialog(
                            title = "系统提示",
                            message = msg,
                            color = Color(0xFFE52A29),
                            cancelText = "我已满18岁",
                            onCancel = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 2) },
                            confirmText = "我未满18岁",
                            onConfirm = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 3) },
                        )
                    } else {
                        CommonTipsDialog.drawTipsDialog(
                            title = "系统提示",
                            message = msg,
                            confirmText = "我知道了",
                            onConfirm = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 4) },
                        )
                    }
                }
            }
            2 -> {
                messageState.value?.let { msg ->
                    CommonTipsDialog.drawTipsDialog(
                        title = "系统提示",
                        message = msg,
                        confirmText = "我知道了",
                        onConfirm = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 6) },
                    )
                }
            }
            else -> {
                messageState.value?.let { msg ->
                    CommonTipsDialog.drawTipsDialog(
                        title = "系统提示",
                        message = msg,
                        confirmText = "我知道了",
                        onConfirm = remember(flagState, callbacks) { ToggleStateLambda(callbacks, flagState, 7) },
                    )
                }
            }
        }
    }
    
}
