/*
 * Jumps a lazy list, without animation, to the item before index.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToIndexCoroutine(listState: LazyListState, index: Int) {
    listState.scrollToItem(index - 1)
}
