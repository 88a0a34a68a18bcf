/*
 * Boolean dialog callback that ignores its argument, runs onConfirmed and hides the dialog, with
 * id setting the order and null handling.
 */
package app.ui.network

import ui.basic.DialogState

/**
 * 按钮确认回调
 */
class ConfirmActionCallback(
    private val dialogState: DialogState,
    private val onConfirmed: (() -> Unit)?,
    private val id: Int
) : (Boolean) -> Unit {
    constructor(onConfirmed: (() -> Unit)?, dialogState: DialogState, id: Int) : this(dialogState, onConfirmed, id)

    override fun invoke(value: Boolean) {
        // Only id 0 accepts a null onConfirmed. Ids 1 and 3 hide first, while 2 and others confirm
        // first, so a throwing callback leaves the dialog shown.
        when (id) {
            0 -> {
                onConfirmed?.invoke()
                dialogState.visible = false  // 隐藏弹窗
            }
            1 -> {
                dialogState.visible = false
                onConfirmed!!.invoke()
            }
            2 -> {
                onConfirmed!!.invoke()
                dialogState.visible = false
            }
            3 -> {
                dialogState.visible = false
                onConfirmed!!.invoke()
            }
            else -> {
                onConfirmed!!.invoke()
                dialogState.visible = false
            }
        }
    }
}
