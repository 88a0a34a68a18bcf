/*
 * Adapts a list of measured Placeables to a placement-scope lambda, handing the scope and list to
 * the helper's place call when layout runs.
 */
package app.profile2

import androidx.compose.ui.layout.Placeable
import ui.DensityHolder

/**
 * 布局放置块：把 Placeable 列表交给辅助对象放置。
 */
class PlacementBlock(
    // 负责实际放置的辅助对象
    private val helper: DensityHolder,
    // 待放置的 Placeable 列表
    private val measurables: List<Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope): Unit {
        helper.place(scope, measurables)
    }
}
