/*
 * Adds one lazy-list entry per string in the wrapped list, using ListItemLambda kind 7 as content
 * type and ListItemContent kind 2, wrapped in a restartable composable lambda instance, to draw
 * each entry.
 */
package app.chat.ui

import app.ui.me.ListItemLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class LazyRowItemsBuilder(list: ArrayList<String>) : (LazyListScope) -> Unit {
    val items: List<String> = list

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: LazyListScope) {
        val rItems = items
        // The key stays null, so entries are keyed by position.
        data.items(
            count = rItems.size,
            key = null,
            contentType = ListItemLambda(rItems, 7),
            itemContent = composableLambdaInstance(-632812321, true, ListItemContent(rItems, 2))
                    as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
