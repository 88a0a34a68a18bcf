/*
 * Placement lambda that forwards its scope and the captured placeables unchanged to itemPlacer.e.
 */
package app.profile2

import M.u_2
import androidx.compose.ui.layout.Placeable

class PlacementAction(
    private val itemPlacer: u_2,
    private val placeables: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        itemPlacer.e(scope, placeables)
    }
}
