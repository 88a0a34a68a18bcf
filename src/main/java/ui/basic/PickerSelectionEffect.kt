/*
 * Watches the list's scrolling flag and hands each change, with the picker's inputs, to
 * LazyListScrollCoroutine. It stays suspended while the collection runs.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

suspend fun PickerSelectionEffect(
    listState: LazyListState,
    targetIndex: Int, onPageChange: CoroutineScope, onItemVisible: (Int) -> Unit,
    items: ArrayList<Any?>, pageState: MutableState<Int>
) {
    // Observe scroll state
    snapshotFlow {
        // snapshotFlow emits only when this flag changes, so each scroll start and stop arrives
        // once.
        listState.isScrollInProgress
    }.collect(LazyListScrollCoroutine(listState, targetIndex, onPageChange, onItemVisible, items, pageState))
}
