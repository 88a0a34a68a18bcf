package app.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.tencent.qcloud.tuicore.TUILogin
import app.chat.ui.DispatchAction

/**
 * Row content for the conversation list. Only the item slot is tracked, because the scope and
 * index are never read.
 */
class ConversationItemContent(
    val onItemClick: (ConversationData) -> Unit,
    val viewModel: MessageViewModel
) : Function5<LazyItemScope, Int, ConversationData, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: ConversationData,
        p4: Composer,
        p5: Int
    ) {
        val item = p3
        val `$composer` = p4
        @Suppress("NAME_SHADOWING") var `$changed` = p5
        if ((`$changed` and 896) == 0) `$changed` = `$changed` or if (`$composer`.changed(item)) 256 else 128
        // The mask 5761 checks only the item slot and bit 0. 1152 = 128 + 1024 means the item is
        // unchanged.
        if ((`$changed` and 5761) == 1152 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2124400919, `$changed`, -1,
                    "com.zennovo.velnolix.ui.home.MessageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageScreen.kt:272)"
                )
            }
            // A conversation with no last message, or one whose userID is the logged-in user,
            // renders nothing. Its list slot still exists, but it draws with zero size.
            if (!(item.conversationInfo.lastMessage == null || item.conversationInfo.userID == TUILogin.getLoginUser())) {
                messageItem(
                    item,
                    DispatchAction(13, onItemClick, false, item),
                    DispatchAction(14, viewModel, item),
                    `$composer`,
                    ((`$changed` shr 6) and 14) or ConversationData.`$stable`
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
