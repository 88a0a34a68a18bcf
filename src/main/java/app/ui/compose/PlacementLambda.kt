package app.ui.compose

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

/** Places [children] through [measurer] in the given placement scope. */
class PlacementLambda(private val measurer: DensityHolder, private val children: List<*>): (Placeable.PlacementScope) -> Unit {
    /**
     * All placement goes through measurer, and this class keeps no state of its own.
     */
    override fun invoke(s: Placeable.PlacementScope) = measurer.placeChildren(s, children)
}
