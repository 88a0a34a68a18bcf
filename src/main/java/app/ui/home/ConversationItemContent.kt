/*
 * Renders one conversation row of a lazy list through MessageItem and skips conversations that
 * should not appear. The invoke operator lets each instance be called as the list's item content.
 * The click callback and the view model both go into DispatchAction objects, which become the
 * row's two handlers.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.tencent.qcloud.tuicore.TUILogin
import app.chat.ui.DispatchAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Row content for the conversation list. Only the item is read; the scope and index are not.
 */
class ConversationItemContent(
    val onItemClick: (String) -> Unit,
    val viewModel: MessageViewModel
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: ConversationData
    ) {
        val item = p3
        // A row is emitted only when the conversation has a last message and its userID differs
        // from the logged-in user. For example, a conversation carrying the current user's own ID
        // emits nothing, so that item stays empty.
        if (!(item.conversationInfo.lastMessage == null || item.conversationInfo.userID == TUILogin.getLoginUser())) {
            MessageItem(
                item,
                DispatchAction(13, onItemClick, false, item),
                DispatchAction(14, viewModel, item)
            )
        }
    }
}
