package app.ui.compose

import androidx.compose.runtime.MutableIntState

/**
 * Stores every Int it receives in [state]; used as a progress or result callback. The kind does
 * not change what it does.
 */
class IntStateSetter(private val state: MutableIntState, private val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        state.intValue = value
    }
}
