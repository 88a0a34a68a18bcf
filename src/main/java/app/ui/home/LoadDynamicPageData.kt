/*
 * Copies the edit state's list into the view model's page data map, keyed by the selected table.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel

@Composable
fun LoadDynamicPageData(
    viewModel: DynamicViewModel,
    state: State<EditUiState>
) {
    // Keyed on the State object rather than its value, so later value changes do not rerun this.
    LaunchedEffect(state) {
        // Null data or selectTable writes to TABLE_WINNOW, and a null list is stored as empty.
        @Suppress("UNCHECKED_CAST")
        val list = state.value.list as List<DynamicListData>?
        val data = state.value.data as DynamicPageData?
        viewModel.pageDataMap[(data?.selectTable ?: DynamicPageTable.TABLE_WINNOW)] =
            DynamicPageData(list = list ?: emptyList(), refreshing = false, loading = false)
    }
}
