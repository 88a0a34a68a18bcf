/*
 * Adapts a layout's placement step to a function, handing the scope and measured children to
 * layout.place.
 */
package ui.dialog.home

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

class PlacementLambda(
    private val layout: DensityHolder,
    private val children: List<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        layout.place(scope, children)
    }
}
