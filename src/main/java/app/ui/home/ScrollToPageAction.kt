package app.ui.home

import androidx.compose.foundation.pager.PagerState
import com.zennovo.velnolix.data.HomePageTable
import kotlinx.coroutines.CoroutineScope

/**
 * 将 Pager 直接滚动到 [table] 对应的页。
 */
internal fun scrollToTable(
    pagerState: PagerState,
    table: HomePageTable,
    tables: ArrayList<HomePageTable>,
): suspend CoroutineScope.() -> Unit = {
    val size = tables.size
    pagerState.scrollToPage(table.indexOfTable(size))
}
