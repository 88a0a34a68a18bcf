package ui.basic

import androidx.compose.foundation.lazy.LazyListState

/**
 * Aligns a partly scrolled picker: scrolls so that [index] is the middle row, then selects
 * items[itemIndex].
 */
suspend fun ScrollToVisibleItemAction(
    listState: LazyListState,
    index: Int,
    onItemSelected: (Any?) -> Unit,
    items: List<Any?>,
    itemIndex: Int
) {
    // The callback runs only after the scroll animation finishes.
    listState.animateScrollToItem(index - 1)
    onItemSelected(items[itemIndex])
}
