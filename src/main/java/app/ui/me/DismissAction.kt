package app.ui.me

import ui.basic.DialogState

class DismissAction(
    private val holder: DialogState,
    private val kind: Int,
) {
    operator fun invoke() {
        // Only kind 6 honours `cancelable`; other kinds always hide the dialog.
        if (kind == 6) {
            if (holder.cancelable.value) {
                holder.setVisible(false)
            }
        } else {
            holder.setVisible(false)
        }
    }
}
