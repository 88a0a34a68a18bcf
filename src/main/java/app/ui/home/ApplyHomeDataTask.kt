package app.ui.home

import androidx.compose.runtime.State
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 把当前列表按选中的分类缓存到 [HomeViewModel]；未选中分类时使用 [table]。
 */
internal fun saveHomeData(
    viewModel: HomeViewModel,
    table: HomePageTable,
    uiState: State<EditUiState>,
): suspend CoroutineScope.() -> Unit = {
    val list = uiState.value.list
    val selectTable = (uiState.value.data as HomePageData?)?.selectTable ?: table
    println("HomeTest data.size:${list?.size} table:$selectTable")
    // HomePageData keeps no no-more flag; the list holds the home rows.
    @Suppress("UNCHECKED_CAST")
    val data = HomePageData(list = (list ?: emptyList()) as List<HomeUserData>, loading = false)
    viewModel.pageDataCache[selectTable] = data
}
