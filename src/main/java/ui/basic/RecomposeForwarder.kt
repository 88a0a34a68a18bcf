/*
 * Wraps an ExceptionNotifyDialog call as a (Composer, Int) function, so that it can be rerun with
 * the arguments captured at construction.
 */
package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

class RecomposeForwarder(
    private val title: String,
    private val message: String,
    private val items: ArrayList<Any?>,
    private val confirmText: String,
    private val iconRes: TextAlign,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    /**
     * This reruns ExceptionNotifyDialog with the captured arguments. Setting bit 0 forces the
     * call to recompose instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The list cast is unchecked because of erasure, so it succeeds even for non-String
        // elements; any such element fails only when the dialog reads it as a String.
        val body: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            ExceptionNotifyDialog(title, message, items as ArrayList<String>, confirmText, iconRes, onClick)
        }
        // Casting the composable lambda to (Composer, Int) -> Unit lets it be called directly with
        // the given composer; for example, changedFlags 4 becomes 5.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changedFlags or 0x1)
    }
}
