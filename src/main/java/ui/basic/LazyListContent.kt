/*
 * Supplies the content of a lazy list. It adds one entry for each element of items, using the
 * given providers for keys and content types, then adds an optional single footer entry after
 * them.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyListContent(
    private val items: List<Any?>,
    private val keyProvider: ((Int, Any?) -> Any)?,
    private val contentTypeProvider: (Int, Any?) -> Any?,
    private val hasFooter: Boolean,
    private val itemContent: @Composable LazyItemScope.(Int, Any?) -> Unit,
    private val itemFlags: Int,
    private val footerContent: @Composable () -> Unit,
    private val footerFlags: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Without a keyProvider the key argument is null, so the list identifies items by position
        // only.
        scope.items(
            items.size,
            // keyProvider returns a non-null key, so the key lambda's result is non-null too.
            keyProvider?.let { IndexedItemLambda(items, 0, it) }?.let { key -> { index: Int -> key(index)!! } },
            IndexedItemLambda(items, 1, contentTypeProvider)
        ) { index -> itemContent(this, index, items[index]) }
        // The footer is added after every item, so its index is always items.size.
        if (hasFooter) {
            scope.item {
                footerContent()
            }
        }
    }
}
