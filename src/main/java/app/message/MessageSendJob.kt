package app.message

import app.ui.me.DispatchLambda
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Deletes the chosen conversations from the IM conversation list, one after the other, then drops
 * them from the message screen's list (DispatchLambda kind 8, which also leaves edit mode). A
 * conversation IM fails to delete is still dropped from the screen.
 */
class MessageSendJob(
    private val conversations: List<ConversationData>,
    private val viewModel: MessageViewModel,
) {
    suspend fun run() {
        for (conversation in conversations) {
            suspendCoroutine { continuation ->
                V2TIMManager.getConversationManager().deleteConversation(
                    conversation.conversationInfo.conversationID,
                    object : V2TIMCallback {
                        override fun onSuccess() = continuation.resume(Unit)
                        override fun onError(code: Int, desc: String?) = continuation.resume(Unit)
                    },
                )
            }
        }
        DispatchLambda(8, viewModel, conversations).invoke(null)
    }
}
