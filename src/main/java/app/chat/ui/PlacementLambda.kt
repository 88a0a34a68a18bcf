/*
 * Acts as a placement-block function that hands the scope and the measured placeables to
 * layoutHelper.place to position them.
 */
package app.chat.ui

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

private class PlacementLambda(
    private val layoutHelper: DensityHolder,
    private val placeables: List<Placeable>,
) : (Placeable.PlacementScope)->Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        layoutHelper.place(scope, placeables)
    }
}
