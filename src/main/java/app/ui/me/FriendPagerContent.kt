package app.ui.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.flow.internal.EditUiState
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import ui.basic.PullRefreshLayout

/** Page content of the friend list pager: a refreshable list fed from [uiState]. */
class FriendPagerContent(
    private val listState: LazyListState,
    private val changedFlags: Int,
    private val uiState: State<EditUiState>,
    private val viewModel: FriendViewModel,
    private val content: Function2<*, *, *>,
    private val callback: Function1<*, *>,
) {
    /**
     * pagerScope and index are unused, so every page renders the same list.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Each uiState.value read subscribes this composition to the state, so any change to the
        // list or the flags recomposes the page.
        val friendList = uiState.value.list
        val isRefreshing = uiState.value.refreshing
        val refreshFreeCard = uiState.value.requestFinish
        val countFreeCard = uiState.value.refreshFinish
        val noRefreshing = uiState.value.loading
        // The three FriendActions get indices 0, 1 and 2. Each refresh or footer slot therefore
        // receives a separately indexed handler. The list keeps 60.dp of bottom padding and 12.dp
        // between items.
        PullRefreshLayout.swipeRefresh(
            pulldown = false,
            pullup = false,
            onlyFilterDrag = false,
            endCall = null,
            secondaryIndicator = SettingsComposables.primary,
            padding = SettingsComposables.secondary,
            userPadding = null,
            textData = null,
            data = friendList,
            noData = isRefreshing,
            onlyOneNoData = refreshFreeCard,
            freeCardRefresh = countFreeCard,
            freeCardRefreshAnimation = false,
            freeCardRefreshFinishIsSubscribe = false,
            swipeRefreshLayoutRefresh = FriendActions(viewModel, 0),
            innerFooter = FriendActions(viewModel, 1),
            itemsLayoutClick = noRefreshing,
            smartRefreshLayoutRefresh = FriendActions(viewModel, 2),
            swipeRefreshFooterText = null,
            lazyListState = listState,
            contentPadding = PaddingValues(bottom = 60.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            headerContent = SingletonLambdas.userRemarkIndexSelector,
            footerContent = null,
            noDataTip = composableLambda(currentComposer, -1455694645, true, FriendRemarkItemContent(content, changedFlags, callback)),
        )
    }
}
