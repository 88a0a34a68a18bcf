package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.me.ListItemLambda

class LazyRowItemsBuilder2(
    private val list: List<String>,
    private val spacing: Float
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Emits one item per list entry; with a null key each item is keyed by its position.
        p1.items(
            list.size,
            null,
            ListItemLambda(list, 6),
            composableLambdaInstance(-632812321, true, NavLambda(list, spacing))
        )
    }
}
