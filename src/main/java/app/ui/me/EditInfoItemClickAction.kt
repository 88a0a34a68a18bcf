package app.ui.me

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.zennovo.velnolix.data.ChatTextIconItem

/**
 * One callback class for several call sites; `kind` picks what invoke does with `target`:
 * 16 reads the index of the last visible cell of a grid (null when none is visible),
 * 18 sends the chat input as a text message (message type "1" of the send callback),
 * 19 runs the click of a chat icon item.
 */
@Suppress("UNCHECKED_CAST")
class EditInfoItemClickAction(
    private val target: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        16 -> (target as LazyGridState).layoutInfo.visibleItemsInfo.lastOrNull()?.index
        18 -> (target as (Any?, Any?, Any?) -> Unit).invoke(null, null, "1")
        else -> (target as ChatTextIconItem).click()
    }
}
