package feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.BoxWithPaddingContent
import ui.basic.ContentVisibilityState
import ui.basic.DefaultNoMoreDataUI
import ui.basic.DialogState
import ui.basic.RefreshingUI
import ui.basic.SwipeRefresh

/** The dialog host, as the user detail page hands it to its list and menu. */
typealias ChatHandler = DialogState

/** The bottom sheet host, as the user detail page hands it to its list items. */
typealias CommentHandler = ContentVisibilityState

/**
 * A pull-to-refresh list of [items] over [SwipeRefresh]: [emptyLayout] shows once a load gave no
 * items, [onLoadMore] runs when the end scrolls into view while [loadMore] says more pages remain,
 * and each item is drawn by [itemContent] (a compiled item body: scope, index, item, composer,
 * change flags). The edit-mode arguments ([isEdit], [selected], [delete]) are taken as the list
 * pages pass them; this list has no edit mode.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RefreshList(
    notifyOnChange: Boolean,
    enabled: Boolean,
    reverse: Boolean,
    topContent: (@Composable () -> Unit)?,
    loadingContent: @Composable () -> Unit,
    emptyLayout: BoxWithPaddingContent,
    headerContent: (@Composable () -> Unit)?,
    footerContent: (@Composable () -> Unit)?,
    items: List<Any>?,
    isEdit: Boolean,
    selected: List<Any>?,
    delete: Boolean,
    refreshing: Boolean,
    refreshSucceeded: Boolean,
    onRefresh: () -> Unit,
    onDelayed: () -> Unit,
    loadMore: Boolean,
    onLoadMore: () -> Unit,
    modifier: Modifier,
    listState: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    key: ((Int, Any) -> Any)?,
    contentType: ((Int, Any) -> Any?)?,
    itemContent: Function5<LazyItemScope, Int, Nothing, Composer, Int, Unit>,
) {
    SwipeRefresh(
        notifyOnChange,
        enabled = enabled,
        topComponent = { RefreshingUI(it) },
        loadMoreUI = loadingContent,
        emptyLayout = { emptyLayout() },
        topContent = { topContent?.invoke(); headerContent?.invoke() },
        bottomContent = { footerContent?.invoke() ?: DefaultNoMoreDataUI() },
        items = items,
        refreshing = refreshing,
        refreshing1 = items != null,
        refreshingSucceeded = refreshSucceeded,
        reverse = reverse,
        refresh1 = !loadMore,
        onRefresh = onRefresh,
        onDelayed = onDelayed,
        showBottom = true,
        onScrolled = { if (loadMore) onLoadMore() },
        modifier = modifier,
        listState = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        key = key,
        contentType = contentType ?: { _, _ -> null },
    ) { index, item ->
        (itemContent as Function5<LazyItemScope, Int, Any, Composer, Int, Unit>).invoke(this, index, item, currentComposer, 0)
    }
}
