/*
 * Fills a lazy row with one item per ChatTextIconItem, keyed by position through a null key, typed
 * by ListItemLambda and drawn by TextIconItemContent with the given spacing.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.me.ListItemLambda
import com.zennovo.velnolix.data.ChatTextIconItem
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyRowItemsBuilder2(
    private val list: List<ChatTextIconItem>,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.items(
            list.size,
            null,
            ListItemLambda(list, 6)
        ) { index -> TextIconItemContent(list, spacing)(this, index) }
    }
}
