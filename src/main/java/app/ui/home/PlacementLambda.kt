/*
 * Wraps a placement step as a function object that hands the scope and placeables to
 * DensityHolder.placeAll.
 */
package app.ui.home

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

internal class PlacementLambda(
    private val placementHelper: DensityHolder,
    private val placeables: List<Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        placementHelper.placeAll(scope, placeables)
    }
}
