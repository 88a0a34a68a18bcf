package ui.basic

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.support.ClickListener

class LazyGridContentBuilder(
    private val items: List<Any?>,
    private val itemKey: ((Int, Any?) -> Any)?,
    private val itemKeyWithIndex: ((Int, Any?, Any?) -> Any)?,
    private val placeholder: (Any?, Any?) -> Unit,
    private val hasHeader: Boolean,
    private val hasFooter: Boolean,
    private val loadState: MutableState<RefreshState>,
    private val span: Int,
    private val loadingContent: (Any?, Any?, Any?) -> Unit,
    private val rowHeight: Int,
    private val emptyContent: (Any?, Any?) -> Unit,
    private val itemContent: ComposableLambda,
    private val columnCount: Int,
    private val headerContent: ComposableLambda,
    private val footerContent: (Any?, Any?) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Rows are added in this order: an optional loading row, the empty-state row, every list item,
     * then the header and footer rows.
     */
    override fun invoke(scope: LazyGridScope) {
        // The loading row is shown whenever the refresh state is anything other than Idle.
        if(loadState.value != RefreshState.Idle){
            scope.item(span = GridItemSpanLambda(span,0), content = composableLambdaInstance(99065307, true, SwipeRefreshItem(loadingContent,rowHeight,loadState,1)), )
        }
        scope.item(span = GridItemSpanLambda(span,1), content = composableLambdaInstance(-93841386, true, LazyItemContentLambda(rowHeight,4,emptyContent)), )
        val size = items.size
        // Keys and spans are optional. When null, the grid uses position-based keys and
        // single-cell spans.
        val key = itemKey?.run{IndexedItemLambda(items,4,this)}
        val itemSpan = itemKeyWithIndex?.run{ClickListener(5,itemKeyWithIndex,items)}
        val contentType = IndexedItemLambda(items,5,placeholder)
        scope.items(size,key, span = itemSpan, contentType, composableLambdaInstance(1229287273, true, LazyItemsIndexedContent(items,itemContent,columnCount,2)))
        if(hasHeader){
            scope.item(span = GridItemSpanLambda(span,2), content = composableLambdaInstance(-843585276, true, LazyItemContentLambda(rowHeight,5, headerContent)), )
        }

        if(!hasFooter){
            scope.item(span = GridItemSpanLambda(span,3), content = composableLambdaInstance(933150499, true, LazyItemContentLambda(rowHeight,6,footerContent)), )
        }
    }
}
