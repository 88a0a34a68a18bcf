/*
 * Returns the state's current IntOffset on each call and ignores the density argument.
 */
package ui.basic

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class DialogOffsetLambda(private val state: State<IntOffset>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset = state.value
}
