/*
 * Captures twenty-six values at construction and, when invoked inside a composition, calls
 * SwipeRefresh with them in the stored order. The fields are read-only, so every invocation of one
 * instance passes the same flags, lambdas, list state and items reference; any change in what is
 * shown has to come from a new instance or from state that those lambdas or listState read
 * themselves.
 */
package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * Holds every argument of one SwipeRefresh call so the call can be repeated with identical values.
 */
class ListLayoutContent(
    private val refreshing: Boolean,
    private val loading: Boolean,
    private val finished: Boolean,
    private val indicator: @Composable (RefreshState) -> Unit,
    private val headerContent: @Composable () -> Unit,
    private val emptyContent: @Composable () -> Unit,
    private val loadingContent: @Composable () -> Unit,
    private val endContent: @Composable () -> Unit,
    private val items: List<Any>?,
    private val refreshEnabled: Boolean,
    private val loadMoreEnabled: Boolean,
    private val showEmpty: Boolean,
    private val showLoading: Boolean,
    private val showEnd: Boolean,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val autoLoad: Boolean,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal,
    private val key: ((Int, Any) -> Any)?,
    private val contentType: (Int, Any) -> Any?,
    private val itemContent: @Composable LazyItemScope.(Int, Any) -> Unit,
) {

    /**
     * Many neighbouring parameters share a type, such as the run of Booleans and the several
     * composable no-argument slots, so swapping two of them still compiles; a change to
     * SwipeRefresh's parameter list needs the constructor and this call updated together.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional and must match SwipeRefresh's order exactly.
        SwipeRefresh(refreshing, loading, finished, indicator, headerContent, emptyContent, loadingContent, endContent, items, refreshEnabled, loadMoreEnabled, showEmpty, showLoading, showEnd, onRefresh, onLoadMore, autoLoad, onRetry, modifier, listState, contentPadding, verticalArrangement, horizontalAlignment, key, contentType, itemContent)
    }

}
