/*
 * Click action for one dynamic-feed entry that passes either the whole DynamicListData or only its
 * userId to one shared callback, chosen by kind. Kinds 2 and 4 send the userId, using orEmpty when
 * it is null. Kinds 0, 1, 3 and every other value send the item itself.
 */
package app.ui.home

import com.zennovo.velnolix.data.DynamicListData

class DynamicItemAction(
    private val callback: (Any) -> Unit,
    private val item: DynamicListData,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val item = item
                callback(item)
            }

            3 -> {
                callback(item)
            }

            2 -> {
                val item = item
                val userId = item.userId.orEmpty()
                callback(userId)
            }

            4 -> {
                val item = item
                val userId = item.userId.orEmpty()
                callback(userId)
            }

            else -> {
                callback(item)
            }
        }
    }
}
