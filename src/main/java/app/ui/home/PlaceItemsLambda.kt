package app.ui.home

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

// 执行放置
class PlaceItemsLambda(
    private val placeRow: Measurer,
    private val placeables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Placement of all placeables is handed to placeRow within the given placement scope.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(placeRow) { scope.performLayout(placeables) }
    }
}
