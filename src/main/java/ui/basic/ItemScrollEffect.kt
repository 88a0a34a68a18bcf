/*
 * Animates the list to one item before the target, clamped at 0, then reports items[itemIndex].
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState

suspend fun ItemScrollEffect(
    listState: LazyListState,
    targetIndex: Int,
    onItemVisible: (Int) -> Unit,
    items: List<Int>,
    itemIndex: Int
) {
    // Scroll to the item before the target
    val scrollIndex = (targetIndex - 1).coerceAtLeast(0)
    listState.animateScrollToItem(index = scrollIndex)

    // This runs only once the animation ends, and itemIndex must be within items.
    val currentScrollIndex = items[itemIndex]
    onItemVisible(currentScrollIndex)
}
