/*
 * Captures every argument of a SwipeRefreshGrid call so that the same grid can be composed again
 * by invoking this object. It holds no state of its own. Each invoke passes the 25 captured values
 * through unchanged, including the Modifier held in state and the LazyGridState.
 */
package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.home.HomeViewModelAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * state holds a Modifier rather than a state object, and items may be null; both are handed to
 * SwipeRefreshGrid exactly as received.
 */
class LazyGridForwarder(
    private val isRefreshing: Boolean,
    private val refreshIndicatorFunction: @Composable (RefreshState) -> Unit,
    private val leadingContent: @Composable () -> Unit,
    private val trailingContent: @Composable () -> Unit,
    private val leadingSlot: @Composable () -> Unit,
    private val trailingSlot: @Composable () -> Unit,
    private val isEnabled: Boolean,
    private val items: List<Any>?,
    private val hasHeader: Boolean,
    private val hasFooter: Boolean,
    private val isLoading: Boolean,
    private val onLoadMore: HomeViewModelAction,
    private val onRetry: HomeViewModelAction,
    private val canLoadMore: Boolean,
    private val onScrollEnd: HomeViewModelAction,
    private val state: Modifier,
    private val gridState: LazyGridState,
    private val columns: Int,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val headerContent: ((Int, Any) -> Any)?,
    private val parentView: (Int, Any) -> Any?,
    private val view: @Composable LazyGridItemScope.(Int, Any) -> Unit,
    private val version: (LazyGridItemSpanScope.(Int, Any) -> GridItemSpan)?
) {
    /**
     * This reruns SwipeRefreshGrid with the captured arguments. The argument order must match
     * SwipeRefreshGrid exactly, because many parameters share function types and a swap would
     * still compile.
     */
    @Composable
    operator fun invoke() {
        // Plain values such as isRefreshing, items and columns stay fixed for the life of this
        // instance, while gridState still carries live scroll position because it is a state
        // holder.
        SwipeRefreshGrid(isRefreshing, refreshIndicatorFunction, leadingContent, trailingContent, leadingSlot, trailingSlot, isEnabled, items, hasHeader, hasFooter, isLoading, onLoadMore, onRetry, canLoadMore, onScrollEnd, state, gridState, columns, contentPadding, verticalArrangement, horizontalArrangement, headerContent, parentView, view, version)
    }
}
