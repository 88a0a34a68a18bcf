/*
 * A zero-argument function that passes url to callback only while state holds 0; otherwise
 * invoking it does nothing.
 */
package app.ui.me

import androidx.compose.runtime.MutableIntState

class GatedCallback(
    private val callback: (String) -> Unit,
    private val url: String,
    private val state: MutableIntState
) : Function0<Unit> {

    override fun invoke() {
        if (state.intValue == 0) {
            callback(url)
        }
    }
}
