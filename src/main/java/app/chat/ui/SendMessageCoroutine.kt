/*
 * A suspending lambda that starts checkIntegralTips for one message in the ChatViewModel's
 * viewModelScope.
 */
package app.chat.ui

import app.chat.checkIntegralTips
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.SendChatData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMessageCoroutine(
    val context: Context,
    val onSend: SendChatData,
    val sessionId: ChatViewModel,
    val message: V2TIMMessage,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The passed scope goes unused: the job belongs to viewModelScope, so it is cancelled with
        // the view model, and invoke returns without waiting for it.
        sessionId.viewModelScope.launch {
            checkIntegralTips(context, onSend, sessionId, message)
        }
    }
}
