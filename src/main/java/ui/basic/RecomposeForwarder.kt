package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RecomposeForwarder(
    private val title: String,
    private val message: String,
    private val items: ArrayList<Any?>,
    private val confirmText: String,
    private val iconRes: Int,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    /**
     * This reruns showExceptionNotifyDialog with the captured arguments. Setting bit 0 forces the
     * call to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val changed = updateChangedFlags(changedFlags or 0x1)
        showExceptionNotifyDialog(title, message, items, confirmText, iconRes, onClick, composer, changed, changedFlags2)
    }
}
