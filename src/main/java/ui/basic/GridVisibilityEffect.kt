/*
 * Watches a value derived from gridState and, each time it differs from the previous one, hands it
 * to a LoadMoreListener built from canLoadMore, items and updateState.
 */
package ui.basic

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.me.EditInfoItemClickAction

class GridVisibilityEffect(
    private val gridState: LazyGridState,
    private val canLoadMore: Boolean,
    private val items: List<Any?>,
    private val updateState: () -> Unit,
) {

    suspend fun run(scope: CoroutineScope) {
        // snapshotFlow does not complete on its own, so run suspends until its coroutine is
        // cancelled.
        snapshotFlow(EditInfoItemClickAction(gridState, 16)).distinctUntilChanged().collect(
            LoadMoreListener(
                canLoadMore,
                items,
                updateState,
                2
            )
        )
    }

}
