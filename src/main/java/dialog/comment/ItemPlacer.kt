package dialog.comment

import M.u_2
import androidx.compose.ui.layout.Placeable

/** Placement block that hands the items to the layout measurer. */
class ItemPlacer(
    private val placer: u_2,
    private val items: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Runs during placement and passes the same list that was given at construction.
        placer.e(scope, items)
    }
}
