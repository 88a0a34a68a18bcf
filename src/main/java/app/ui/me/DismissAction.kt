/*
 * Hides the dialog when invoked, except that for kind 6 it hides it only if the dialog state is
 * cancelable.
 */
package app.ui.me

import ui.basic.DialogState

class DismissAction(
    private val holder: DialogState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 6) {
            if (holder.cancelable) {
                holder.visible = false
            }
        } else {
            holder.visible = false
        }
    }
}
