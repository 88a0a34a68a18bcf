package ui.basic

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class DiscoverRoutes(
    private val items: ArrayList<Any?>,
    private val selectedIndex: Int,
    private val listState: State<Int>,
    private val title: String,
    private val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Mode 0 builds rows with MultilayerPickerItem and any other mode uses WheelItemContent.
        // Both get the same arguments, and the row count is always items.size.
        when (mode) {
            0 -> scope.items(
                items.size,
                itemContent = { index ->
                    MultilayerPickerItem(index, items as List<String>, selectedIndex, listState, title)
                }
            )

            else -> scope.items(
                items.size,
                itemContent = WheelItemContent(
                    items as List<Int>,
                    selectedIndex,
                    listState,
                    title
                )
            )
        }
    }
}
