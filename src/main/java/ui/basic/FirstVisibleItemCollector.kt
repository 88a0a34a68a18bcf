/*
 * Turns a value read from the list state into a flow and hands every emission to a
 * LoadMoreListener.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

// Collects the list's first visible item index and hands each value to LoadMoreListener.
class FirstVisibleItemCollector(
    private val listState: LazyListState,
    private val notifyOnChange: Boolean,
    private val items: List<*>,
    private val onIndexChange: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * snapshotFlow emits again only when state read in its block changes to a new value. collect
     * keeps this call suspended until the coroutine running it is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ListStateValue(this.listState, 1)).collect(
            LoadMoreListener(
                this.notifyOnChange,
                this.items,
                this.onIndexChange,
                0
            )
        )
    }
}
