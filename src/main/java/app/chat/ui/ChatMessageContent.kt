package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zennovo.velnolix.data.SendChatData

class ChatMessageContent(
    val options: SendChatData,
    val label: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // The flags argument is ignored. The stored label, with bit 0 set, is what reaches the
            // composable.
            0 -> ChatItems.sendChatDataView(options, composer, updateChangedFlags(label or 1))
            else -> ChatItems.sendChatDataCard(options, composer, updateChangedFlags(label or 1))
        }
    }
}
