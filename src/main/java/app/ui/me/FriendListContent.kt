/*
 * Lays out the friend list screen as a white, full-size column below the status bar. The column
 * holds a tab row, a bar shown only for the black list table, and a horizontal pager whose pages
 * FriendPagerContent draws. The selected table is read from the current UiState data on each
 * composition, so new view model state redraws the tabs and shows or hides the bar. The tab action
 * and the pager share pagerState, so switching tabs and paging act on the same state object.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.navigation.PopAction
import app.state.UiState
import app.ui.friend.FriendListDefaults
import com.zennovo.velnolix.data.FriendPageData
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import kotlinx.coroutines.CoroutineScope

// Content of the friend list screen: table tabs, black list bar and the pages
class FriendListContent(
    val list: ArrayList<*>,
    val popAction: PopAction,
    val changedFlags: Int,
    val pagerState: PagerState,
    val uiState: State<UiState<FriendPageData>>,
    val viewModel: FriendViewModel,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val onItemAction: (Any?, Any?) -> Unit,
    val onItemClick: (Any?) -> Unit
) : @Composable (Boolean, Boolean, Boolean) -> Unit {
    /**
     * Read from FriendListDefaults once per instance and used here only as the remember key for
     * the black list bar action.
     */
    val blackListAction: () -> Unit = FriendListDefaults.onBlackListAction

    @Composable
    override fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When the state has no data yet, or its selectTable is null, the tabs fall back to
            // TABLE_FRIEND.
            val selectTable = uiState.value.data?.selectTable ?: FriendPageTable.TABLE_FRIEND
            // Keyed on popAction, so the same UiAction survives recompositions and is rebuilt only
            // when popAction changes.
            val onBack = remember(popAction) { UiAction(11, popAction) }
            // Unlike the remembered back action, FriendTabAction is created anew on every
            // composition. It carries the list, view model, scope and pager state the tabs need to
            // switch pages.
            FriendTabRow(
                selectTable,
                list,
                onBack,
                FriendTabAction(0, list, viewModel, coroutineScope, pagerState)
            )
            // The black list table has an extra bar
            if (uiState.value.data?.selectTable == FriendPageTable.TABLE_BLACK_LIST) {
                // The key is a field fixed at construction, so the action is created once each
                // time the bar enters composition.
                val action = remember(blackListAction) { UiAction(12) }
                BlackListBar(action)
            }
            // Uses the same pagerState handed to FriendTabAction, which keeps the selected tab and
            // the visible page driven by one state.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = FriendPagerContent(
                    listState,
                    changedFlags,
                    uiState,
                    viewModel,
                    onItemAction,
                    onItemClick
                )
            )
        }
    }
}
