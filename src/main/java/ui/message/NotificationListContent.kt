/*
 * Builds the notification screen: a title bar with back and action controls sits above a
 * swipe-to-refresh list. The list's rows, refresh and paging flags come from the current
 * EditUiState. Refresh, load-more and retry gestures on the list call the view model directly.
 * Each row is drawn by a new NotificationItemContent built from this class's stored callbacks and
 * position.
 */
package ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zennovo.velnolix.viewmodel.message.NotificationViewModel

import app.navigation.PopAction
import contract.AppContext
import app.flow.internal.EditUiState
import ui.basic.DialogState
import widget.SwipeRefresh
import widget.TitleBar

class NotificationListContent(
    private val navigator: PopAction,
    private val position: Int,
    private val scaffoldState: DialogState,
    private val viewModel: NotificationViewModel,
    private val listener: AppContext,
    private val uiState: State<EditUiState>,
    private val onItemClick: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val onRetry: () -> Unit,
    private val onEmptyAction: () -> Unit,
) {
    @Composable
    operator fun invoke(
        r: Boolean, p: Boolean, s: Boolean
    ) {
        // The white background sits behind the title bar, while the list paints its own grey
        // background over the space it fills.
        Column(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF))) {
            TitleBar(
                stringResource(2131755607),
                onBack = { navigator() },
                actions = { NotificationActions(scaffoldState, viewModel, listener) }
            )
            // Using LazyListState.Saver with rememberSaveable keeps the scroll position across
            // recomposition and across saved-state restores such as configuration changes.
            val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
            // Reading uiState.value here subscribes this composable to the state, so each new
            // EditUiState recomposes the list with fresh items and flags.
            val state = uiState.value
            // Each row creates its NotificationItemContent with arguments matched to parameters by
            // position, so onItemClick fills its first slot and onEmptyAction its last. The row is
            // then invoked with the item scope, index and item.
            SwipeRefresh(
                false,
                emptyContent = { EmptyView() },
                loadingContent = { LoadingView() },
                items = state.items,
                refreshing = state.refreshing,
                loadingMore = state.loadingMore,
                noMoreData = state.noMoreData,
                onRefresh = { viewModel.refresh() },
                onLoadMore = { viewModel.loadMore() },
                loadFailed = state.loadFailed,
                onRetry = { viewModel.retry() },
                modifier = Modifier.background(Color(0xFFF4F4F7)).fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                key = { it.hashCode() },
                itemContent = { index, item ->
                    NotificationItemContent(onItemClick, position, onRefresh, onLoadMore, onRetry, onEmptyAction)(this, index, item)
                }
            )
        }
    }
}
