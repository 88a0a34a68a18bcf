/*
 * Adapts one lazy-list item to FriendCallItem. The delete callback is wrapped to send the remark's
 * reUserId and then its userId, and the wrapper is remembered with onDelete as its key, so it is
 * rebuilt only when onDelete changes.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zennovo.velnolix.data.UserRemark

class FriendRemarkItemContent(
    private val onDelete: (Any?, Any?) -> Unit,
    private val changedFlags: Int,
    private val onItemClick: (Any?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, remark: UserRemark) {
        val onDeleteValue: (UserRemark) -> Unit = remember(onDelete) { { onDelete(it.reUserId, it.userId) } }
        FriendCallItem(remark, onDeleteValue, onItemClick)
    }
}
