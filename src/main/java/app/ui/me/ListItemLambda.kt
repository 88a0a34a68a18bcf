/*
 * One invokable class that serves as a lazy-list lambda. It casts the argument to an index or a
 * LazyListScope and reads `items` by that index.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyListScope
import com.zennovo.velnolix.common.data.UploadFileData
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.UserVisitor
import app.ui.compose.AvatarListItem

/**
 * Shared list lambda; [caseId] selects whether it acts as an item key, a content type or a row content builder.
 */
@Suppress("UNCHECKED_CAST")
class ListItemLambda(
    private val items: List<*>,
    private val caseId: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // These cases only check the element type and return null. Used as a content type,
            // null puts every row in the same group.
            0, 1, 13 -> { val i = (p1 as Number).toInt(); val item = items[i] as BuyItem; null }
            2, 3, 4, 6, 7, 8, 9, 10, 12, 15, 17, 19, 21 -> { val i = (p1 as Number).toInt(); items[i]; null }
            // Emits one AvatarListItem row per visitor and returns Unit. Cases 5 and 22 expect a
            // LazyListScope, not an index.
            5 -> { (p1 as LazyListScope).items(count = items.size) { i -> with(AvatarListItem(items as List<UserVisitor>)) { invoke(i) } }; Unit }
            22 -> { (p1 as LazyListScope).items(count = items.size) { i -> with(RowListItem(items)) { invoke(i) } }; Unit }
            // Keys from cases 16, 20, 11 and 18 are the index itself. For example, index 3 gives
            // key 3 after the cast succeeds.
            16, 20 -> { val i = (p1 as Number).toInt(); items[i] as String; i }
            11, 18 -> { val i = (p1 as Number).toInt(); items[i] as UploadFileData; i }
            // A gift with a null id gets the key "", so any two such gifts would share that key.
            14 -> { val i = (p1 as Number).toInt(); val item = items[i] as GiftItem; item.id ?: "" }
            else -> { val i = (p1 as Number).toInt(); items[i] }
        }
    }
}
