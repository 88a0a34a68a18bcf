/*
 * Holds a placeables list so that a layout's placement block only forwards its scope and that list
 * to placeRow.e.
 */
package app.ui.home

import M.u_2
import androidx.compose.ui.layout.Placeable

// 执行放置
class PlaceItemsLambda(
    private val placeRow: u_2,
    private val placeables: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeRow.e(scope, placeables)
    }
}
