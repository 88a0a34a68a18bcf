/*
 * Renders one page of the home pager. It maps the page index to a table, then takes the live list
 * from the UI state if that table is selected, or the view model's cached page for it otherwise.
 * The users are laid out either as a two-column pull-to-refresh grid or as a pull-to-refresh list.
 * The choice depends on the selected table's position, not on the page's own, so all composed
 * pages share one layout at any moment. Refresh, delayed and scroll events go to the view model
 * through HomeViewModelAction.
 */
package app.ui.home

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel

import app.flow.internal.EditUiState
import ui.basic.DefaultNoMoreDataUI
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh
import ui.basic.SwipeRefreshGrid
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.remember

/**
 * A new instance is built for each page inside the pager's content lambda, so it holds no state of
 * its own. Of tables, only its size is read.
 */
class HomeScreenPagerContent(
    val tables: ArrayList<*>,
    val viewModel: HomeViewModel,
    val useSelectTable: Boolean,
    val uiState: State<EditUiState>,
    val initialTable: HomePageTable,
    val onUserClick: (HomeUserData) -> Unit,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
    val context: Context
) {

    /**
     * Must run inside a page's composition, because the remembered scroll states below belong to
     * that page's slot.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Uses the same tableForPage mapping that the title tabs use, so a tab and its page always
        // name the same table.
        val currentTable = tableForPage(page, tables.size)
        // The view model holds one list, the selected table's, shown on that table's page; a
        // neighbour page shows its table's cached page, and a swipe selects (and reloads) it.
        val state = uiState.value
        // If the UI state has no HomePageData or no selected table, initialTable counts as
        // selected, so the initial table's page shows the live list.
        val selected = currentTable == ((state.data as HomePageData?)?.selectTable ?: initialTable)
        // A table with no cache entry yields null, which reaches the refresh widgets as their
        // items.
        val list = if (selected) state.list else viewModel.pageDataCache[currentTable]?.list
        println("HomeTest list.size:${list?.size}    currentTable:$currentTable")
        // Scroll states are remembered per page, so each page keeps its own position while it
        // stays composed.
        val gridState = rememberLazyGridState()
        val listState = rememberLazyListState()
        // Grid layout while the selected table is not on the last page, list layout otherwise
        val showGrid = useSelectTable && run {
            val selectTable = (state.data as HomePageData?)?.selectTable
            // With no selected table, the index defaults to 0. That means the grid is chosen
            // whenever there are two or more tables, while a single table gives 0 < 0, which is
            // false, so it gets the list.
            val selectIndex = selectTable?.indexOfTable(tables.size) ?: 0
            // Example: with 4 tables, selected index 2 gives 2 < 3, so the grid is used; index 3
            // gives 3 < 3, which is false, so the list is used.
            selectIndex < tables.size - 1
        }
        // The grid's enabled flag requires selected as well as state.loadMore, since the UI
        // state's load-more flag describes only the selected table's list.
        if (showGrid) {
            // The grid gets 12 dp side insets and 7 dp between its two columns, while the list
            // runs edge to edge. Both keep 60 dp below the last item.
            val contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 60.dp)
            val verticalArrangement = Arrangement.spacedBy(8.dp)
            val horizontalArrangement = Arrangement.spacedBy(7.dp)
            // The grid sends actions 0, 1 and 2, while the list sends 3, 4 and 5, so each layout
            // reaches the view model with its own codes. The footer row shows the load-more
            // indicator while more pages remain and the no-more text after that.
            SwipeRefreshGrid(
                notifyOnChange = false,
                topComponent = { RefreshingUI(it) },
                loadMoreUI = { LoadMoreUI() },
                emptyLayout = { EmptyCenterLayout() },
                topContent = {},
                bottomContent = { DefaultNoMoreDataUI() },
                enabled = state.loadMore && selected,
                items = list,
                refreshing = state.refreshing,
                refreshing1 = state.requestFinish,
                refreshingSucceeded = state.refreshFinish,
                onRefresh = HomeViewModelAction(viewModel, 0),
                onDelayed = HomeViewModelAction(viewModel, 1),
                refresh1 = true,
                onScrolled = HomeViewModelAction(viewModel, 2),
                modifier = Modifier,
                state = gridState,
                columns = 2,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                itemContent = { index, item ->
                    HomeGridItemContent(initialTable, onUserClick, 0, onCallClick, onBannerClick, context, uiState)
                        .invoke(this, index, item as HomeUserData, currentComposer, 0)
                },
                span = { index, item -> GridItemSpanLambda(this, index, item as HomeUserData) }
            )
        } else {
            val contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 60.dp)
            val verticalArrangement = Arrangement.spacedBy(12.dp)
            // The list passes no enabled flag, so nothing here ties it to whether this page is
            // selected. Its refresh1 follows !state.loadMore, where the grid fixes it at true. Its
            // item factory substitutes an empty list when list is null.
            SwipeRefresh(
                notifyOnChange = true,
                topComponent = { RefreshingUI(it) },
                loadMoreUI = { LoadMoreUI() },
                emptyLayout = { EmptyCenterLayout() },
                topContent = {},
                bottomContent = { DefaultNoMoreDataUI() },
                items = list,
                refreshing = state.refreshing,
                refreshing1 = state.requestFinish,
                refreshingSucceeded = state.refreshFinish,
                refresh1 = !state.loadMore,
                onRefresh = HomeViewModelAction(viewModel, 3),
                onDelayed = HomeViewModelAction(viewModel, 4),
                showBottom = true,
                onScrolled = HomeViewModelAction(viewModel, 5),
                listState = listState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start,
                itemContent = { index, item ->
                    HomeListItemContent(list ?: emptyList(), onUserClick, 0, onCallClick, onBannerClick, context)
                        .invoke(this, index, item as HomeUserData, currentComposer, 0)
                }
            )
        }
    }
}
