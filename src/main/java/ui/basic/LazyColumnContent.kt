package ui.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
    private val content: (RefreshState, Composer, Int) -> Unit,
    private val changed: Int,
    private val extraContent: (Composer, Int) -> Unit,
    private val itemContent: ComposableLambda,
    private val itemChanged: Int,
    private val footerContent: (Composer, Int) -> Unit,
    private val bottomContent: (Composer, Int) -> Unit,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        // The indicator item exists only while refreshState is not Idle, so it appears and
        // disappears ahead of every other item.
        if (refreshState.value != RefreshState.Idle) {
            listScope.item(
                content = composableLambdaInstance(
                    -720240055, true, SwipeRefreshItem(content, changed, refreshState, 0)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
        // The extra slot is always emitted, right after the indicator and before the data items.
        listScope.item(
            content = composableLambdaInstance(
                -940111292, true, ItemSlotContent(changed, 1, extraContent)
            ) as @Composable LazyItemScope.() -> Unit
        )
        val itemCount = items.size
        // With no key function, the lazy list falls back to position-based keys for the data
        // items.
        val keyFactory = if (key != null) IndexedItemLambda(items, 2, key) else null
        // A content type is always supplied, so items of the same type can reuse compositions.
        val contentTypeFactory = IndexedItemLambda(items, 3, contentType)
        listScope.items(
            itemCount,
            keyFactory,
            contentTypeFactory,
            composableLambdaInstance(
                -1091073711, true, ListItemContent(items, itemContent, itemChanged, 1)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The footer is added after all data items, and only when directionTop is set.
        if (directionTop) {
            listScope.item(
                content = composableLambdaInstance(
                    -1781474638, true, ItemSlotContent(changed, 2, footerContent)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
        // The bottom slot needs both directionBottom off and bottomContentEnabled on.
        if (!directionBottom && bottomContentEnabled) {
            listScope.item(
                content = composableLambdaInstance(
                    -4738863, true, ItemSlotContent(changed, 3, bottomContent)
                ) as @Composable LazyItemScope.() -> Unit
            )
        }
    }

}
