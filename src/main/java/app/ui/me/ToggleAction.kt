package app.ui.me

import androidx.activity.OnBackPressedCallback
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel

/**
 * Shared no-argument action: mode 0 flips the wallet detail loading flag,
 * mode 1 applies an enabled flag to a back callback (its setter notifies its listener).
 */
class ToggleAction : () -> Unit {
    val mode: Int
    val target: Any
    val flag: Boolean

    /**
     * Each constructor fixes mode together with the target's type, so the casts in invoke match.
     */
    constructor(callback: OnBackPressedCallback, enabled: Boolean) {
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
                (target as MyWalletDetailViewModel).setLoading(value)
            }

            else -> {
                val callback = target as OnBackPressedCallback
                // The isEnabled setter stores the value before it runs the listener, so the
                // listener sees the new value.
                callback.isEnabled = flag
            }
        }
    }
}
