/*
 * Provides three Compose containers that show a lazy list or grid when items is non-empty, and
 * otherwise show emptyLayout only when a caller flag is set. Each one watches the lazy state and
 * calls onScrolled when either end of the data is visible. ChatSwipeRefresh draws a bottom-up list
 * with no pull gesture and checks only when a scroll stops. SwipeRefresh and SwipeRefreshGrid add
 * a Material pull-to-refresh gesture and turn its progress into a RefreshState for a header slot.
 * They also move the content down by the pull distance and call onDelayed two seconds after
 * refreshingSucceeded turns true. The caller owns every loading flag; these functions only read
 * the flags and fire callbacks.
 */
package ui.basic

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Chat-style list with reverseLayout, so index 0 sits at the bottom and the optional loadMoreUI
 * item, placed after the data, appears at the top.
 */
@Composable
fun ChatSwipeRefresh(
    notifyOnChange: Boolean,
    refreshing:Boolean,
    loadMoreUI: @Composable () -> Unit,
    emptyLayout: @Composable () -> Unit,
    items: List<Any>?,
    reverse:Boolean,
    showBottom:Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
        .background(Color.White)
        .fillMaxSize(),
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    key: ((index: Int, item: Any) -> Any)? = null,
    contentType: (index: Int, item: Any) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: Any) -> Unit
) {
    // The effect is keyed only on listState, so rememberUpdatedState lets it read the newest items
    // and notifyOnChange without restarting the collection.
    val latestItems by rememberUpdatedState(items)
    val latestNotifyOnChange by rememberUpdatedState(notifyOnChange)
    LaunchedEffect(listState) {
        // isScrollInProgress changes on each start and stop of a scroll, and each change runs the
        // check once.
        snapshotFlow { listState.isScrollInProgress }.collectLatest { scrolling ->
            val items = latestItems
            // The end checks run only when a scroll has just stopped, notifyOnChange is true and
            // there is at least one item.
            if (scrolling || !latestNotifyOnChange || items.isNullOrEmpty()) return@collectLatest
            // Index items.size is the slot after the data, which exists only as the showBottom
            // item; with 20 items that is index 20.
            val loadMore = (listState.layoutInfo.visibleItemsInfo.any {it.index == items.size})
            // With 20 items this is true when data index 19 (the top end) or index 0 (the bottom
            // end) is on screen.
            val refresh = (listState.layoutInfo.visibleItemsInfo.any {
                it.index == (items.size-1) || it.index == 0  })
            if (loadMore || refresh) onScrolled()
        }
    }

    // With no items, nothing is drawn unless reverse is true, in which case emptyLayout fills the
    // space.
    if (!items.isNullOrEmpty()) {
        Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
            LazyColumn(
                state = listState,
                contentPadding = contentPadding,
                reverseLayout = true,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                modifier = Modifier.navigationBarsPadding(),
                userScrollEnabled = true
            ) {
                itemsIndexed(items, key = key, contentType = contentType) { index, item ->
                    itemContent(index, item)
                }
                if (showBottom) {
                    item { loadMoreUI() }
                }
            }
        }
    } else if (reverse) {
        emptyLayout()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefresh(
    notifyOnChange: Boolean,
    enabled: Boolean = true,
    userScrollEnabled: Boolean = true,
    topComponent: @Composable (RefreshState) -> Unit,
    loadMoreUI: @Composable () -> Unit,
    emptyLayout: @Composable () -> Unit,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    items: List<Any>?,
    refreshing: Boolean,
    refreshing1:Boolean,
    refreshingSucceeded: Boolean,
    reverse: Boolean = false,
    refresh1:Boolean = false,
    onRefresh: () -> Unit,
    onDelayed:() -> Unit,
    showBottom: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
        .background(Color.White)
        .fillMaxSize(),
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    key: ((index: Int, item: Any) -> Any)? = null,
    contentType: (index: Int, item: Any) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: Any) -> Unit
) {
    // progress is the pull distance as a fraction of the refresh threshold, so 1 means the
    // threshold has been reached.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { onRefresh() })
    // Refreshing takes priority, then the pull progress, then the success flag. With refreshing
    // false, progress 1.2 gives ReleaseToRefresh, 0.5 gives Pulling, and 0 with
    // refreshingSucceeded gives Success. Keying on progress rebuilds the state on each drag frame.
    val state by remember(refreshing, pullRefreshState.progress, refreshingSucceeded) {
        mutableStateOf(if (refreshing) RefreshState.Refreshing else {
            if (pullRefreshState.progress >= 1) RefreshState.ReleaseToRefresh else {
                if (pullRefreshState.progress > 0) RefreshState.Pulling else {
                    if (refreshingSucceeded) RefreshState.Success else RefreshState.Idle
                }
            }
        })
    }

    // The effect restarts whenever refreshingSucceeded changes, so if the flag turns false within
    // two seconds the delay is cancelled and onDelayed is not called.
    LaunchedEffect(refreshingSucceeded) {
        if (refreshingSucceeded) {
            delay(2000)
            onDelayed()
        }
    }
    val density = LocalDensity.current
    // Pull distance in pixels, used to shift the list down while pulling
    val offsetPx = remember {
        // Scales the threshold by the progress; if the threshold is 160 px, a progress of 0.5
        // gives 80 px.
        derivedStateOf {
            pullRefreshState.progress * with(density) { PullRefreshDefaults.RefreshThreshold.toPx() }
        }
    }
    // Animates toward the rounded pull distance so the list slides rather than jumps; IntOffset
    // needs whole pixels.
    val pullOffsetInt = animateIntOffsetAsState(IntOffset(0, offsetPx.value.roundToInt()))

    // items and reverse are read directly rather than through updated state, so the keys on size
    // and reverse restart the collection when they change.
    LaunchedEffect(listState, items?.size, reverse) {
        snapshotFlow { listState.layoutInfo }.collectLatest { info ->
            if (info.totalItemsCount == 0 || items.isNullOrEmpty()) return@collectLatest
            val lastVisible = info.visibleItemsInfo.lastOrNull()
            val firstVisible = info.visibleItemsInfo.firstOrNull()
            // Index 0 is the header item, so the data occupies indices 1..items.size. Without
            // reverse, 20 items make last-visible index 20, the last data row, the trigger.
            val triggerLastFirst = if (reverse) 0 else items.size
            var loadMore = lastVisible?.index == triggerLastFirst
            // With reverse, this compares the first visible index with items.size - 1, and the
            // line above compares the last visible index with the header at 0.
            var refresh = firstVisible?.index == (if (reverse) items.size - 1 else 0)

            // The swap only changes which flag holds which test; either one leads to the same
            // onScrolled call.
            if (reverse) {
                val t = loadMore
                loadMore = refresh
                refresh = t
            }

            if (loadMore || refresh) {
                onScrolled()
            }
        }
    }

    if (!items.isNullOrEmpty()) {
        // enabled gates the pull gesture only; the list still scrolls according to
        // userScrollEnabled.
        Box(
            modifier = modifier
                .pullRefresh(pullRefreshState, enabled),
            contentAlignment = Alignment.TopStart
        ) {
            LazyColumn(
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                userScrollEnabled = userScrollEnabled,
                modifier = Modifier
                    .navigationBarsPadding()
                    .offset { pullOffsetInt.value },
            ) {
                // The header is always the first item, and it shifts every data index up by one
                // for the end checks.
                item {
                    topComponent(state)
                    topContent()
                }
                itemsIndexed(items, key = key, contentType = contentType) { index, item ->
                    itemContent(index, item)
                }
                // The footer item exists only with showBottom, and it draws loadMoreUI only when
                // reverse and bottomContent only when refresh1, so it may be empty.
                if (showBottom) {
                    item {
                        if (reverse) loadMoreUI()
                        if (refresh1) bottomContent()
                    }
                }
            }
        }
    } else if (refreshing1) {
        emptyLayout()
    }
}

/**
 * Grid variant of SwipeRefresh with a fixed column count, a full-width header and an optional
 * full-width footer.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefreshGrid(
    notifyOnChange: Boolean,
    topComponent: @Composable (RefreshState) -> Unit,
    loadMoreUI: @Composable () -> Unit,
    emptyLayout: @Composable () -> Unit,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    enabled: Boolean,
    items: List<Any>?,
    refreshing: Boolean,
    refreshing1:Boolean,
    refreshingSucceeded: Boolean,
    onRefresh: () -> Unit,
    onDelayed:() -> Unit,
    refresh1:Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier,
    state: LazyGridState = rememberLazyGridState(),
    columns: Int,
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    key: ((index: Int, item: Any) -> Any)? = null,
    contentType: (index: Int, item: Any) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyGridItemScope.(index: Int, item: Any) -> Unit,
    span: (LazyGridItemSpanScope.(index: Int, item: Any) -> GridItemSpan)?
) {

    // The white background is drawn before the caller's modifier, and fillMaxSize comes last.
    val boxModifier = Modifier
        .background(Color.White)
        .then(modifier)
        .fillMaxSize()

    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh = { onRefresh() })
    val refreshState by remember(refreshing, pullRefreshState.progress, refreshingSucceeded) {
        mutableStateOf(if (refreshing) RefreshState.Refreshing else {
            if (pullRefreshState.progress >= 1) RefreshState.ReleaseToRefresh else {
                if (pullRefreshState.progress > 0) RefreshState.Pulling else {
                    if (refreshingSucceeded) RefreshState.Success else RefreshState.Idle
                }
            }
        })
    }

    LaunchedEffect(refreshingSucceeded) {
        if (refreshingSucceeded) {
            delay(2000)
            onDelayed()
        }
    }

    val density = LocalDensity.current
    // Pull distance in pixels, used to shift the grid down while pulling
    val offsetPx = remember {
        derivedStateOf {
            pullRefreshState.progress * with(density) { PullRefreshDefaults.RefreshThreshold.toPx() }
        }
    }
    val pullOffsetInt = animateIntOffsetAsState(IntOffset(0, offsetPx.value.roundToInt()))

    LaunchedEffect(state, items?.size) {
        // enabled and items are captured when the effect starts, and it restarts only on a new
        // grid state or a new item count. The flow re-emits on layout changes.
        snapshotFlow { Triple(state.layoutInfo, enabled, items) }
            .collectLatest { (info, scrolling, lst) ->
                if (info.totalItemsCount == 0 || !scrolling || lst.isNullOrEmpty()) return@collectLatest
                // The header takes index 0, so with 30 items the cells are 1..30 and index 30 is
                // the last data cell. The refresh test below matches the header.
                val loadMore = info.visibleItemsInfo.lastOrNull()?.index == lst.size
                val refresh = info.visibleItemsInfo.firstOrNull()?.index == 0
                if (loadMore || refresh) onScrolled()
            }
    }

    if (!items.isNullOrEmpty()) {
        Box(
            modifier = boxModifier
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                state = state,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                modifier = Modifier
                    .navigationBarsPadding()
                    .offset { pullOffsetInt.value },
            ) {
                // GridItemSpan(columns) makes the header take a whole row whatever the column
                // count.
                item(span = { GridItemSpan(columns) }) {
                    topComponent(refreshState)
                    topContent()
                }
                // When span is null, each data item takes the grid's default single cell.
                itemsIndexed(items, key = key, span = span, contentType = contentType) { index, item ->
                    itemContent(index, item)
                }
                // refresh1 decides whether the full-width footer exists, and enabled chooses
                // between loadMoreUI and bottomContent inside it.
                if (refresh1) {
                    item(span = { GridItemSpan(columns) }) {
                        if (enabled) loadMoreUI() else bottomContent()
                    }
                }
            }
        }
    } else if (refreshing1) {
        emptyLayout()
    }
}
