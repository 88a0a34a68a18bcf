/*
 * Stateless factory returning a new MutableLongState set to zero on each call.
 */
package app.ui.network

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

object LongStateInitializer : () -> MutableLongState {
    override fun invoke(): MutableLongState = mutableLongStateOf(0L)
}
