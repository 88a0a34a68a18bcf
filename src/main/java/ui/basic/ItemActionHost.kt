package ui.basic

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list so that the item before [targetIndex] is at the top.
 * Does nothing when [targetIndex] is below 1.
 */
suspend fun ItemActionHost(targetIndex: Int, listState: LazyListState) {
    if (targetIndex < 1) {
        return
    }

    // A target of 1 scrolls to index 0, and a target of 5 puts item 4 at the top.
    val nextIndex = targetIndex - 1
    listState.scrollToItem(index = nextIndex)
}
