/*
 * Acts as a send-completion callback that forwards the original and sent messages to the view
 * model with a message type.
 */
package app.chat

import android.content.Context
import com.zennovo.velnolix.data.ChatMessageType
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage

class MessageTypeSender(
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val message: V2TIMMessage?,
    private val kind: Int
) : (V2TIMMessage?) -> Unit {

    override fun invoke(sentMessage: V2TIMMessage?) {
        // Only kind 0 means image; every other value, negative ones too, means text.
        val type = when (kind) {
            0 -> ChatMessageType.IMAGE
            else -> ChatMessageType.TEXT
        }
        viewModel.updateMessageList(context, type, message, sentMessage)
    }
}
