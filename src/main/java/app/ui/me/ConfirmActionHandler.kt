/*
 * Adapts a (confirmed, message) callback to the six-argument onConfirm. Depending on kind, it
 * places name in the second or third slot and passes 1 or 2 as the fifth argument.
 */
package app.ui.me

// Forwards a confirmed result to onConfirm, otherwise dismisses
class ConfirmActionHandler(
    val onConfirm: (String, String?, String?, String?, Int, String) -> Unit,
    val key: String,
    val name: String,
    val onDismiss: () -> Unit,
    val kind: Int
) : (Boolean, String) -> Unit {
    override fun invoke(confirmed: Boolean, message: String) {
        // Kind 1 sends name second with 2. Kind 0 and every kind other than 1 send name third with
        // 1. In all cases key goes first and message last.
        when (kind) {
            0 -> {
                if (confirmed) onConfirm.invoke(key, null, name, null, 1, message)
                else onDismiss()
            }
            1 -> {
                if (confirmed) onConfirm.invoke(key, name, null, null, 2, message)
                else onDismiss()
            }
            else -> {
                if (confirmed) onConfirm.invoke(key, null, name, null, 1, message)
                else onDismiss()
            }
        }
    }
}
