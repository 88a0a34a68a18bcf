package app.chat.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.compose.call
import app.ui.me.RowListItem

/**
 * Item content of a lazy row of strings (LazyRowItemsBuilder), in the explicit-composer form that
 * composableLambdaInstance wraps: the entry at the item's index, drawn as its text by RowListItem.
 * [kind] tells the callers' rows apart; every kind draws the same way.
 */
class ListItemContent(private val items: List<*>, private val kind: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        composer.call { with(RowListItem(items)) { scope.invoke(index) } }
    }
}
