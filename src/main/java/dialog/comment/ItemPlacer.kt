package dialog.comment

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

/** Placement block that hands the items to the layout measurer. */
class ItemPlacer(
    private val placer: Measurer,
    private val items: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Runs during placement and passes the same list that was given at construction.
        with(placer) { scope.performLayout(items) }
    }
}
