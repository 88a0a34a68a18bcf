package ui.basic

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Reads a value from [listState]: whether it is scrolling, or the index of a visible item.
 */
class ListStateValue(
    private val listState: LazyListState,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> listState.isScrollInProgress
        // Modes 1 and 2 take an index from t6.r_2.m0 over the visible items, and a null result
        // yields null. All other modes report whether a scroll is in progress.
        1 -> (t6.r_2.m0(listState.layoutInfo.visibleItemsInfo) as LazyListItemInfo?)?.index
        2 -> (t6.r_2.m0(listState.layoutInfo.visibleItemsInfo) as LazyListItemInfo?)?.index
        else -> listState.isScrollInProgress
    }
}
