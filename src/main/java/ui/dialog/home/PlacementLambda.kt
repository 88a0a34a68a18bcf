package ui.dialog.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PlacementLambda(
    private val layout: Measurer,
    private val children: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // layout positions the children within the given scope.
        with(layout) { scope.performLayout(children) }
    }
}
