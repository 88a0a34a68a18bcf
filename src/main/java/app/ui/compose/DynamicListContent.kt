/*
 * Renders the dynamic list screen inside a Column for the user detail page. It passes an action
 * dispatcher built from the view model, list data, context and visibility state, plus a load-more
 * handler.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.ContentVisibilityState
import dialog.comment.DynamicListScreen

internal class DynamicListContent(
    private val listData: DynamicListData,
    private val listSpec: ContentVisibilityState,
    private val flags: Int,
    private val viewModel: UserDetailViewModel,
    private val context: Context
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // This dispatcher is rebuilt on every recomposition because it is not remembered.
        val onAction = DispatchLambda2(4, viewModel, listData, context, listSpec)
        // Keyed on listSpec, so the same handler instance is kept across recompositions until the
        // visibility state object changes.
        val onLoadMore = remember(listSpec) {
            ItemClickHandler(listSpec, 11)
        }
        DynamicListScreen(items = listData, onAction = onAction, onLoadMore = onLoadMore)
    }
}
