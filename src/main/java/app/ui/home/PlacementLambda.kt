package app.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class PlacementLambda(
    private val placementHelper: Measurer,
    private val placeables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All placement is left to placementHelper, in list order.
        with(placementHelper) { scope.performLayout(placeables) }
    }
}
