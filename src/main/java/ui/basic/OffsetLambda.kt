/*
 * Returns the State's current IntOffset on each call and ignores density, so each read reflects
 * later changes to the State.
 */
package ui.basic

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetLambda(
    private val offsetState: State<IntOffset>
) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return offsetState.value
    }
}
