/*
 * Turns a list of arbitrary items into LazyListScope content: each Tag entry shows as its text,
 * and entries of any other type render nothing.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text

class LazyRowItemsContent(
    val items: List<Any>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val messages = items.toList()
        scope.items(messages) { message ->
            when (message) {
                is Tag -> Text(message.text)
            }
        }

    }

}
