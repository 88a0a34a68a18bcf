/*
 * Adds every entry of items to a LazyList as an image thumbnail, always passing type 0 to
 * ChatIconItemContent.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyListScope

class ChatIconRowBuilder(val items: List<Any?>) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val rows = items.toList()
        scope.items(
            count = rows.size,
            contentType = { null },
        ) { index ->
            ChatIconItemContent(rows, 0, index)
        }
    }
}
