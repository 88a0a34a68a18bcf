/*
 * Watches the list's first visible index through snapshotFlow and hands each new value to a
 * LazyListScrollCoroutine collector. The function keeps suspending until its coroutine is
 * cancelled.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

suspend fun ScrollStateCollector(
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    currentIndexState: MutableState<Int>,
    onItem: (String) -> Unit,
    items: List<String>,
    size: Int
) {
    snapshotFlow {
        listState.firstVisibleItemIndex
    }.collect(LazyListScrollCoroutine(listState, coroutineScope, currentIndexState, onItem, items, size))
}
