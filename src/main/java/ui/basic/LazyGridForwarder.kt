package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.home.HomeViewModelAction

class LazyGridForwarder(
    private val isRefreshing: Boolean,
    private val refreshIndicatorFunction: (Any?, Any?, Any?) -> Unit,
    private val leadingContent: ComposableLambda,
    private val trailingContent: ComposableLambda,
    private val leadingSlot: (Any?, Any?) -> Unit,
    private val trailingSlot: (Any?, Any?) -> Unit,
    private val isEnabled: Boolean,
    private val items: List<Any?>,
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
    private val headerContent: (Any?, Any?) -> Unit,
    private val parentView: (Any?, Any?) -> Unit,
    private val view: ComposableLambda,
    private val version: (Any?, Any?, Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    /**
     * This reruns swipeRefreshGrid with the captured arguments when the scope is invalidated. Only
     * the first flag word gets bit 0, which forces recomposition. The argument order must match
     * swipeRefreshGrid exactly, because many parameters share function types and a swap would
     * still compile.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val changed = updateChangedFlags(changedFlags or 0x1)
        val changed1 = updateChangedFlags(changedFlags1)
        val changed2 = updateChangedFlags(changedFlags2)
        PullRefreshLayout.swipeRefreshGrid(isRefreshing, refreshIndicatorFunction, leadingContent, trailingContent, leadingSlot, trailingSlot, isEnabled, items, hasHeader, hasFooter, isLoading, onLoadMore, onRetry, canLoadMore, onScrollEnd, state, gridState, columns, contentPadding, verticalArrangement, horizontalArrangement, headerContent, parentView, view, version, composer, changed, changed1, changed2)
    }
}
