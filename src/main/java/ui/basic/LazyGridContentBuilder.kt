/*
 * Fills a lazy grid from a list plus loading, empty, header and footer slots. When invoked on a
 * LazyGridScope, it adds items in this order: a loading item while the refresh state is not Idle,
 * an empty-content item, one item per list entry, and then the header and footer items if their
 * flags are set. Each slot item spans span cells through GridItemSpanLambda. List items use the
 * optional key and span callbacks, adapted so that they take only an index.
 */
package ui.basic

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.support.ClickListener

class LazyGridContentBuilder(
    private val items: List<Any?>,
    private val itemKey: ((Int, Any?) -> Any)?,
    private val itemKeyWithIndex: (LazyGridItemSpanScope.(Int, Any?) -> GridItemSpan)?,
    private val placeholder: (Int, Any?) -> Any?,
    private val hasHeader: Boolean,
    private val hasFooter: Boolean,
    private val loadState: MutableState<RefreshState>,
    private val span: Int,
    private val loadingContent: @Composable (RefreshState) -> Unit,
    private val emptyContent: @Composable () -> Unit,
    private val itemContent: @Composable LazyGridItemScope.(Int, Any?) -> Unit,
    private val headerContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Any state other than Idle adds loadingContent, which reads loadState.value again when
        // that item composes.
        if(loadState.value != RefreshState.Idle){
            scope.item(span = GridItemSpanLambda(span,0)) { loadingContent(loadState.value) }
        }
        // This item is added on every invoke, whether or not items is empty.
        scope.item(span = GridItemSpanLambda(span,1)) { emptyContent() }
        val size = items.size
        // When itemKey is null, key stays null and the grid falls back to its default positional
        // keys.
        val key = itemKey?.run{IndexedItemLambda(items,4,this)}
        // Turns the (index, item) span callback into the index-only form that items expects, by
        // looking up items[index] and calling the callback in the span scope.
        val itemSpan: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = itemKeyWithIndex?.let { spanOf -> { index -> spanOf(this, index, items[index]) } }
        // contentType is always set, built from placeholder through IndexedItemLambda.
        val contentType = IndexedItemLambda(items,5,placeholder)
        // itemKey returns a non-null key, so the key lambda's result is non-null too.
        scope.items(size, key?.let { k -> { index: Int -> k(index)!! } }, span = itemSpan, contentType) { index -> itemContent(index, items[index]) }
        // The header is added after the list items and before the footer, so in add order it
        // follows the last list entry.
        if(hasHeader){
            scope.item(span = GridItemSpanLambda(span,2)) { headerContent() }
        }

        if(hasFooter){
            scope.item(span = GridItemSpanLambda(span,3)) { footerContent() }
        }
    }
}
