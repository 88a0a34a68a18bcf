package callback

import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.ListData
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * The conversation-page callback of IMUtil.getConversationList; kind picks the body. Kind 3
 * (MessageViewModel.fetchPage) drops the administrator conversation and resumes [continuation]
 * with the page.
 */
class ClearCodeAction(
    private val continuation: CancellableContinuation<ListData<Any>?>,
    private val kind: Int
) : (Long, Boolean, List<ConversationData>) -> Any? {
    override fun invoke(nextSeq: Long, isFinished: Boolean, list: List<ConversationData>): Any? {
        when (kind) {
            3 -> {
                val filtered = list
                    .filter { it.userInfo.friendInfo?.userID != "administrator" }
                    .toMutableList()
                continuation.resume(ListData(filtered, 1, 15))
            }
        }
        return Unit
    }
}
