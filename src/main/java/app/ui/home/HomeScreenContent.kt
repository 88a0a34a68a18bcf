package app.ui.home

import app.ui.me.ActionLambda
import actions.HomeListItemsAction
import app.ui.me.ListItemLambda

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel

import ui.dialog.edit.CallbackInvoker
import ui.basic.ContentVisibilityState
import app.ui.compose.HomeScreenCaseLambda
import app.flow.internal.EditUiState

class HomeScreenContent(
    val initialTable: HomePageTable,
    val tables: ArrayList<*>,
    val onRetry: () -> Unit,
    val currentIndex: Int,
    val viewModel: HomeViewModel,
    val pagerState: PagerState,
    val uiState: State<EditUiState>,
    val coroutineScope: R6.A_2,
    val navigator: ContentVisibilityState,
    val onClickAction: () -> Unit,
    val useSelectTable: Boolean,
    val onItemClick: (Int) -> Unit,
    val onTableChangeAction: ClickHandler,
    val onTableChange: (Int) -> Unit,
    val context: Context
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(first: Boolean, second: Boolean, third: Boolean) {
        // statusBarsPadding keeps the tabs and the header out from under the status bar.
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // The table selected in the UI state takes precedence over the initial one
            val selectedTable = (uiState.value.data as HomePageData?)?.selectTable ?: initialTable
            val onTabClick = HomeListItemsAction(viewModel, coroutineScope, uiState, pagerState, tables)
            // Remembered per onRetry, so the tabs get the same invoker until the callback itself
            // changes.
            val onRetryClick = remember(onRetry) { CallbackInvoker(16, onRetry) }
            HomeTableTabs(
                selectedTable,
                tables,
                onTabClick,
                onRetryClick,
                ActionLambda(navigator, viewModel, uiState, 11)
            )
            // Reading headerHidden here makes the header animate in or out whenever the view model
            // changes it.
            AnimatedVisibility(
                visible = !viewModel.headerHidden.value,
                content = HomeScreenCaseLambda(currentIndex, onClickAction)
            )
            // beyondBoundsPageCount = 1 also composes one page on each side, so a neighbour's data
            // and scroll state are ready before a swipe. The page arguments below are positional:
            // onItemClick fills onTableChange, currentIndex fills pagerIndex, onTableChangeAction
            // fills contentSlot and onTableChange fills onRefresh.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondBoundsPageCount = 1,
                key = ListItemLambda(tables, 23)
            ) { page ->
                HomeScreenPagerContent(
                    tables,
                    viewModel,
                    useSelectTable,
                    uiState,
                    initialTable,
                    onItemClick,
                    currentIndex,
                    onTableChangeAction,
                    onTableChange,
                    context
                ).invoke(this, page)
            }
        }
    }
}
