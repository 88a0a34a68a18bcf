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
        // Modes 1 and 2 take the index of the last visible item, and no visible item yields null.
        // All other modes report whether a scroll is in progress.
        1 -> (listState.layoutInfo.visibleItemsInfo.lastOrNull() as LazyListItemInfo?)?.index
        2 -> (listState.layoutInfo.visibleItemsInfo.lastOrNull() as LazyListItemInfo?)?.index
        else -> listState.isScrollInProgress
    }
}
