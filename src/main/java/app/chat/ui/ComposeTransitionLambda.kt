/*
 * Fills a LazyListScope with one entry per string in items, each drawn by one shared
 * LocationSelectAction; the same list serves as both the shown items and the list handed back to
 * action.
 */
package app.chat.ui

import app.ui.me.ListItemLambda
import androidx.compose.foundation.lazy.LazyListScope

class ComposeTransitionLambda(
    val items: List<String>,
    val width: Float,
    val index: Int,
    val action: (Int, List<String>) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(data: LazyListScope) {
        val rItems = items
        val content = LocationSelectAction(rItems, width, index, action, rItems)
        data.items(
            count = rItems.size,
            key = null,
            contentType = ListItemLambda(rItems, 8),
            itemContent = { itemIndex -> content(this, itemIndex) },
        )
    }
}
