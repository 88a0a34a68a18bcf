package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.tencent.imsdk.v2.V2TIMMessage

class MessageItemContent(
    val context: Context,
    val label: V2TIMMessage,
    val secondMessage: V2TIMMessage,
    val onSend: Function1<*, *>,
    val options: MessageCallback,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Both kinds call messageItem with the same arguments. The flags passed to invoke are not
        // used, only the stored changedFlags with bit 0 set.
        when (kind) {
            0 -> ChatItems.messageItem(
                context,
                label,
                secondMessage,
                onSend,
                options,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> ChatItems.messageItem(
                context,
                label,
                secondMessage,
                onSend,
                options,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
