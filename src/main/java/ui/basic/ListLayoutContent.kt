package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Holds every argument of one swipeRefresh call so the call can be repeated with identical values.
 */
class ListLayoutContent(
    private val refreshing: Boolean,
    private val loading: Boolean,
    private val finished: Boolean,
    private val indicator: (RefreshState, Composer, Int) -> Unit,
    private val headerContent: (Composer, Int) -> Unit,
    private val emptyContent: ComposableLambda,
    private val loadingContent: (Composer, Int) -> Unit,
    private val endContent: (Composer, Int) -> Unit,
    private val items: List<Any?>,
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
    private val key: ((Int, Any?) -> Any)?,
    private val contentType: (Int, Any?) -> Any?,
    private val itemContent: ComposableLambda,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming changedFlags is ignored; the stored flag words are used instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Arguments are positional and must match swipeRefresh's order exactly. Only the first
        // flag word gets its lowest bit set before updateChangedFlags.
        swipeRefresh(refreshing, loading, finished, indicator, headerContent, emptyContent, loadingContent, endContent, items, refreshEnabled, loadMoreEnabled, showEmpty, showLoading, showEnd, onRefresh, onLoadMore, autoLoad, onRetry, modifier, listState, contentPadding, verticalArrangement, horizontalAlignment, key, contentType, itemContent, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2), defaults)
    }

}
