package app.ui.compose

import M.p_2
import androidx.compose.runtime.MutableState

/** Flips the checked state and marks the holder as changed. */
class ToggleAction(
    private val checkedState: MutableState<Boolean>,
    private val holder: p_2,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Each call inverts the value, so two calls restore it.
        checkedState.value = !checkedState.value
        holder.e = true
    }
}
