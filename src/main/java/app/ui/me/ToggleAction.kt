package app.ui.me

import app.back.BackCallback
import app.back.compose.BackHandlerCallback
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel

/**
 * Shared no-argument action: mode 0 flips the wallet detail switch,
 * mode 1 applies an enabled flag to a back callback and notifies its listener.
 */
class ToggleAction : () -> Unit {
    val mode: Int
    val target: Any
    val flag: Boolean

    /**
     * Each constructor fixes mode together with the target's type, so the casts in invoke match.
     */
    constructor(callback: BackHandlerCallback, enabled: Boolean) {
        mode = 1
        target = callback
        flag = enabled
    }

    constructor(checked: Boolean, viewModel: MyWalletDetailViewModel) {
        mode = 0
        flag = checked
        target = viewModel
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Sends the opposite of the value captured at construction, not the switch's
                // current value.
                val value = !flag
                (target as MyWalletDetailViewModel).updateSwitch(value)
            }

            else -> {
                val callback: BackCallback = target as BackHandlerCallback
                // Enabled is set before the listener runs, so the listener sees the new value.
                callback.enabled = flag
                callback.onEnabledChanged?.invoke()
            }
        }
    }
}
