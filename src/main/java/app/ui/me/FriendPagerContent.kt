/*
 * Draws one page of a pager as a swipe-to-refresh friend list. Each call of invoke reads the
 * current EditUiState from uiState and hands its list and four flags to SwipeRefresh, together
 * with three FriendActions bound to viewModel. Rows are keyed through
 * SingletonLambdas.userRemarkIndexSelector and drawn by one FriendRemarkItemContent made when the
 * object is built. The content, flags and callback that this item content uses therefore stay the
 * same for the object's whole life.
 */
package app.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.flow.internal.EditUiState
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import com.zennovo.velnolix.data.UserRemark
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda

/** Page content of the friend list pager: a refreshable list fed from [uiState]. */
class FriendPagerContent(
    private val listState: LazyListState,
    private val changedFlags: Int,
    private val uiState: State<EditUiState>,
    private val viewModel: FriendViewModel,
    private val content: (Any?, Any?) -> Unit,
    private val callback: (Any?) -> Unit,
) {
    /**
     * Made once for each FriendPagerContent. Each row passes its item cast to UserRemark, so a
     * list element of any other type throws ClassCastException while that row is composed.
     */
    private val itemContent = FriendRemarkItemContent(content, changedFlags, callback)

    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Each read of uiState.value during composition subscribes this invoke to the State, so a
        // new EditUiState recomposes the page with fresh values.
        val friendList = uiState.value.list
        val isRefreshing = uiState.value.refreshing
        val refreshFreeCard = uiState.value.requestFinish
        // The key lambda below asserts non-null with !!, so a selector that returns null for any
        // row throws NullPointerException.
        val countFreeCard = uiState.value.refreshFinish
        val noRefreshing = uiState.value.loading
        // The three FriendActions get indices 0, 1 and 2: refresh, clearing the flags after it, and
        // loading more. The list keeps 60.dp of bottom padding and 12.dp
        // between items.
        SwipeRefresh(
            false,
            topComponent = { RefreshingUI(it) },
            loadMoreUI = { LoadMoreUI() },
            emptyLayout = { EmptyCenterLayout() },
            topContent = {},
            bottomContent = {},
            items = friendList,
            refreshing = isRefreshing,
            refreshing1 = refreshFreeCard,
            refreshingSucceeded = countFreeCard,
            onRefresh = FriendActions(viewModel, 0),
            onDelayed = FriendActions(viewModel, 1),
            showBottom = noRefreshing,
            onScrolled = FriendActions(viewModel, 2),
            listState = listState,
            contentPadding = PaddingValues(bottom = 60.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            key = { index, item -> SingletonLambdas.userRemarkIndexSelector(index, item)!! },
            itemContent = { index, item -> itemContent(this, index, item as UserRemark) },
        )
    }
}
