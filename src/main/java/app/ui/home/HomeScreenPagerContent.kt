package app.ui.home

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel

import components.gridSwipeRefresh
import components.swipeRefresh
import app.flow.internal.EditUiState

class HomeScreenPagerContent(
    val tables: ArrayList<*>,
    val viewModel: HomeViewModel,
    val useSelectTable: Boolean,
    val uiState: State<EditUiState>,
    val initialTable: HomePageTable,
    val onTableChange: (Int) -> Unit,
    val pagerIndex: Int,
    val contentSlot: ClickHandler,
    val onRefresh: (Int) -> Unit,
    val context: Context
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        val currentTable = tableForPage(page, tables.size)
        // Keyed on the table and its current map entry, so new data for this table replaces the
        // remembered value. A table with no entry yet shows an empty HomePageData.
        val pageData = remember(currentTable, viewModel.pageDataMap.value[currentTable]) {
            viewModel.pageDataMap.value[currentTable] ?: HomePageData()
        }
        println("HomeTest pageData.list.size:${pageData.list.size}    currentTable:$currentTable")
        // Scroll states are kept in the view model per table so they survive leaving the page
        val gridState = remember {
            // getOrPut creates the state only the first time a table is seen. Later compositions
            // for that table reuse it, along with its scroll position.
            viewModel.gridStates.getOrPut(currentTable) { LazyGridState() }
        }
        val listState = remember {
            viewModel.listStates.getOrPut(currentTable) { LazyListState() }
        }
        // Grid layout while the selected table is not on the last page, list layout otherwise
        val showGrid = useSelectTable && run {
            // A missing selected table counts as page 0. With two or more tables the grid shows;
            // with one table, 0 < 0 fails and the list shows.
            val selectTable = (uiState.value.data as HomePageData?)?.selectTable
            val selectIndex = if (selectTable != null) pageForTable(selectTable, tables.size) else 0
            // Example: with 4 tables, a selection on page 3 gives 3 < 3, which is false, so the
            // list is used. Selections on pages 0 to 2 give the grid.
            selectIndex < tables.size - 1
        }
        if (showGrid) {
            val list = pageData.list
            val refreshing = pageData.refreshing
            val loadingMore = uiState.value.loadingMore
            val noMore = uiState.value.noMore
            val showEmpty = uiState.value.showEmpty
            val showError = uiState.value.showError
            val contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 60.dp)
            val verticalArrangement = Arrangement.spacedBy(8.dp)
            val horizontalArrangement = Arrangement.spacedBy(7.dp)
            // Arguments are positional. The grid sends actions 0, 1 and 2, while the list sends 3,
            // 4 and 5, so each layout reaches the view model with its own codes.
            gridSwipeRefresh(
                false, null, HomeComposables.gridLoading, HomeComposables.gridEmpty, null, null, showEmpty, list,
                refreshing, loadingMore, noMore, HomeViewModelAction(viewModel, 0), HomeViewModelAction(viewModel, 1),
                showError, HomeViewModelAction(viewModel, 2), null, gridState, 0, contentPadding, verticalArrangement,
                horizontalArrangement, HomeItemKeys.gridKey, null,
                HomeGridItemContent(initialTable, onTableChange, pagerIndex, contentSlot, onRefresh, context, uiState),
                HomeGridSpan
            )
        } else {
            val list = pageData.list
            val refreshing = pageData.refreshing
            val loadingMore = uiState.value.loadingMore
            val noMore = uiState.value.noMore
            val showError = uiState.value.showError
            val showEmpty = uiState.value.showEmpty
            // Unlike the grid's 12 dp sides, list items span the full width. Both layouts keep 60
            // dp free at the bottom.
            val contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 60.dp)
            val verticalArrangement = Arrangement.spacedBy(12.dp)
            swipeRefresh(
                true,
                loadingContent = HomeComposables.listLoading,
                emptyContent = HomeComposables.listEmpty,
                items = list,
                refreshing = refreshing,
                loadingMore = loadingMore,
                noMore = noMore,
                showEmpty = showEmpty,
                loadMoreEnabled = true,
                onRefresh = HomeViewModelAction(viewModel, 3),
                onLoadMore = HomeViewModelAction(viewModel, 4),
                showError = showError,
                onRetry = HomeViewModelAction(viewModel, 5),
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start,
                key = HomeItemKeys.listKey,
                itemContent = HomeListItemContent(tables, onTableChange, pagerIndex, contentSlot, onRefresh, context)
            )
        }
    }
}
