package app.profile2

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

/**
 * Runs in the placement pass, handing the scope and the captured placeables to itemPlacer.
 */
class PlacementAction(
    private val itemPlacer: Measurer,
    private val placeables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(itemPlacer) { scope.performLayout(placeables) }
    }
}
