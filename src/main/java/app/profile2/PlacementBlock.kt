package app.profile2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * 布局放置块：把 Placeable 列表交给辅助对象放置。
 */
class PlacementBlock(
    // 负责实际放置的辅助对象
    private val helper: Measurer,
    // 待放置的 Placeable 列表
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    /**
     * Placement is fully delegated, and the list is passed on in its given order.
     */
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        with(helper) { scope.performLayout(measurables) }
    }
}
