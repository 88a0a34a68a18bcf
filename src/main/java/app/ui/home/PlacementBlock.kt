package app.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * 将子项放置到布局中
 */
class PlacementBlock(private val parent: Measurer, private val placeables: List<Measurable>) : (Placeable.PlacementScope) -> Unit {
    /**
     * All placement goes to the parent, which receives this block's placeables as given.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(parent) { scope.performLayout(placeables) }
    }
}
