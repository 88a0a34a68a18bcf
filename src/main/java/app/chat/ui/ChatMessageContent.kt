package app.chat.ui

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.SendChatData
import androidx.compose.runtime.Composer

class ChatMessageContent(
    val options: SendChatData,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 draws the received message's amount line, any other kind the sent one's.
            0 -> OtherTradeAmtUI(options)
            else -> SelfTradeAmtUI(options)
        }
    }
}
