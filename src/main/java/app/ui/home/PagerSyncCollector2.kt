/*
 * Keeps the view model's selected table in step with the pager. Each change of the current page
 * index is mapped to a table and passed to selectTable.
 */
package app.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel

@Composable
fun PagerSyncCollector(
    pagerState: PagerState,
    viewModel: DynamicViewModel,
    pageState: State<EditUiState<DynamicPageData>>
) {
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page first, so the initial page also sets the selection.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val table = when (page) {
                0    -> DynamicPageTable.TABLE_WINNOW
                1    -> DynamicPageTable.TABLE_RECORD
                2    -> DynamicPageTable.TABLE_SAVE
                3    -> DynamicPageTable.TABLE_COLLECTION
                else -> null
            }
            // Pages above 3 pass null.
            viewModel.selectTable(table)
        }
    }
}
