/*
 * Animates the list so position index - 1 is first, then reports items[index % size]. For example,
 * size 5 and index 7 reports items[2].
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemAction(
    listState: LazyListState,
    index: Int,
    onItem: (String) -> Unit,
    items: List<String>,
    size: Int
) {
    listState.animateScrollToItem(index - 1)
    val itemIndex = index % size
    onItem(items[itemIndex])
}
