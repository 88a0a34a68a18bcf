/*
 * Wraps a parent and its measured children as a placement lambda that defers the work to the
 * parent's placeChildren.
 */
package app.ui.home

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

/**
 * 将子项放置到布局中
 */
class PlacementBlock(private val parent: DensityHolder, private val placeables: List<Placeable>) : (Placeable.PlacementScope) -> Unit {
    /**
     * Runs in the placement pass with the scope that layout supplies.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        parent.placeChildren(scope, placeables)
    }
}
