/*
 * Renders one page of a two-page dynamic feed pager. The page index picks a table, and that
 * table's data comes from the view model's page-data map. The page reuses a scroll state that is
 * cached per table in the view model. SwipeRefresh draws the list and takes its refresh and load
 * flags from downloadState. It sends refresh, load-more and visibility events back to the view
 * model. Each row is drawn by renderDynamicItem, with callbacks built from the held dependencies.
 */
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.flow.internal.EditUiState
import app.gallery.BottomSheetController
import app.ui.me.ActionLambda
import app.ui.me.DispatchLambda
import app.ui.me.DispatchLambda2
import app.ui.me.WrapperLambda
import com.zennovo.velnolix.common.preview.PreviewCommentView
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.basic.SwipeRefresh

/**
 * Holds the dependencies that each page needs, so the pager can call one instance as its page
 * content; most fields are passed straight through to the rows.
 */
class DynamicPagerContent(
    val viewModel: DynamicViewModel,
    val downloadState: State<EditUiState>,
    val context: Context,
    val remainingSeconds: Float,
    val gridState: LazyGridState,
    val onPress: Function1<Long, Unit>,
    val showExitDialog: Int,
    val onTrim: Function1<String, Unit>,
    val previewUrl: PreviewCommentView,
    val onResult: BottomSheetController,
    val onClickTrim: ContentVisibilityState,
    val loading: Function1<DynamicListData, Unit>,
    val coroutineScope: DialogState,
    val activity: AnnotatedString,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Only page 0 maps to TABLE_WINNOW; any other index, such as 1 or 2, falls to
        // TABLE_LATEST.
        val pagerState = if (page == 0) DynamicPageTable.TABLE_WINNOW else DynamicPageTable.TABLE_LATEST
        // The map entry itself is one of the keys, so the value is recomputed whenever the view
        // model stores a new entry for this table.
        val pageData = remember(
            pagerState,
            viewModel.pageDataState.value[pagerState]
        ) {
            // A table with no entry yet yields a default DynamicPageData, so the page still
            // renders instead of failing on null.
            viewModel.pageDataState.value[pagerState] ?: DynamicPageData()
        }
        // 为每个列表创建独立的状态并缓存到MutableMap中
        val listState = remember {
            // Returning the stored instance lets a page that is recreated later resume at its
            // earlier scroll position; only the first visit to a table allocates and stores a new
            // state.
            viewModel.userDataMap[pagerState] ?: LazyListState().also {
                viewModel.userDataMap[pagerState] = it
            }
        }
        // The list gets 60dp of bottom padding and 8dp between rows. The onPress and onShare
        // wrappers are remembered against their source functions, while the other row callbacks
        // are built anew for each item on every composition.
        SwipeRefresh(
            false,
            headerContent = DynamicScreenComposables.header,
            footerContent = DynamicScreenComposables.footer,
            list = pageData.list,
            refreshing = downloadState.value.refreshing,
            requestFinish = downloadState.value.requestFinish,
            refreshFinish = downloadState.value.refreshFinish,
            loadMore = downloadState.value.loadMore,
            canLoadMore = true,
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            noData = downloadState.value.loading,
            onListItemVisible = { viewModel.visible() },
            listState = listState,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 60.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            itemKey = DynamicScreenLambdas.itemKey
        ) { index: Int, item: DynamicListData ->
            renderDynamicItem(
                index,
                context,
                remainingSeconds,
                gridState,
                item,
                onPress = remember(onPress) { WrapperLambda(onPress, 17) },
                onTrim = ClickActionLambda(
                    previewUrl, onResult, context, item, onClickTrim, viewModel, loading
                ),
                onChange = DispatchLambda(
                    25, viewModel, context,
                ),
                onQuality = ActionLambda(
                    coroutineScope, viewModel, context, activity, item, 9,
                ),
                onSelect = DispatchLambda2(
                    14, onClickTrim, viewModel, context, loading,
                ),
                onShare = remember(onTrim) { WrapperLambda(onTrim, 18) }
            )
        }
    }
}
