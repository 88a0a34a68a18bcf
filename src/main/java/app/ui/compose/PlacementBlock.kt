package app.ui.compose

import M.u_2
import androidx.compose.ui.layout.Placeable

/** Placement block handing the placement scope and the children to the layout measurer. */
class PlacementBlock(
    private val layoutMeasurer: u_2,
    private val placeables: List<Placeable>,
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // The list captured when the block was made is placed, not a fresh measurement.
        layoutMeasurer.e(placementScope, placeables)
    }
}
