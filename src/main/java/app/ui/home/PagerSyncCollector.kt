package app.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.flow.internal.EditUiState
import app.ui.me.PagerStateReader
import app.ui.me.TabSyncCollector
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 监听 Pager 状态变化，并交给 [TabSyncCollector] 同步到 [HomeViewModel]。
 */
internal fun collectPageChanges(
    pagerState: PagerState,
    table: HomePageTable,
    tables: ArrayList<HomePageTable>,
    viewModel: HomeViewModel,
    uiState: State<EditUiState>,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow(PagerStateReader(pagerState, 4))
        .collect(TabSyncCollector(table, tables, viewModel, uiState))
}
