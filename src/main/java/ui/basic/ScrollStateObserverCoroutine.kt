package ui.basic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes the scroll state of a LazyList and passes each distinct value to a listener.
 */
suspend fun observeScrollState(
    listState: LazyListState,
    isReversed: Boolean,
    visibleItems: List<Any?>,
    onScrolled: () -> Unit
) {
    // snapshotFlow emits whenever the observed state changes. distinctUntilChanged drops repeats,
    // so the listener sees each new value once.
    snapshotFlow(ListStateValue(listState, 2))
        .distinctUntilChanged()
        .collect(LoadMoreListener(isReversed, visibleItems, onScrolled, 1))
}
