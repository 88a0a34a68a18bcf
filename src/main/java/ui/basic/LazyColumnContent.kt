/*
 * Builds a lazy list's children in a fixed order: an item running content with the current refresh
 * state while refreshState is not Idle, then extraContent, one item per entry of items, then an
 * optional footer item and bottom item. The flags and refreshState are re-read on every
 * invocation.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda

class LazyColumnContent(
    private val items: List<Any?>,
    private val key: ((Int, Any?) -> Any)?,
    private val contentType: (Int, Any?) -> Any?,
    private val directionTop: Boolean,
    private val directionBottom: Boolean,
    private val bottomContentEnabled: Boolean,
    private val refreshState: MutableState<RefreshState>,
    private val content: @Composable (RefreshState) -> Unit,
    private val extraContent: @Composable () -> Unit,
    private val itemContent: @Composable LazyItemScope.(Int, Any?) -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val bottomContent: @Composable () -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        if (refreshState.value != RefreshState.Idle) {
            listScope.item { content(refreshState.value) }
        }
        listScope.item { extraContent() }
        val itemCount = items.size
        // A null key leaves the list on its default position-based keys; otherwise key is wrapped
        // with items into a function of the index alone.
        val keyFactory = if (key != null) IndexedItemLambda(items, 2, key) else null
        val contentTypeFactory = IndexedItemLambda(items, 3, contentType)
        // For 3 items, Idle refresh, directionTop true, directionBottom false and
        // bottomContentEnabled true, the list gets extraContent, the 3 items, the footer and the
        // bottom item, 6 children in all.
        listScope.items(
            itemCount,
            // key returns a non-null key, so the key lambda's result is non-null too.
            keyFactory?.let { factory -> { index: Int -> factory(index)!! } },
            contentTypeFactory
        ) { index -> itemContent(index, items[index]) }
        if (directionTop) {
            listScope.item { footerContent() }
        }
        if (!directionBottom && bottomContentEnabled) {
            listScope.item { bottomContent() }
        }
    }

}
