/*
 * Pushes each incoming IM message into the chat view model's UI state, newest first, and forwards
 * it to TUIMessageState. Messages whose userID is "administrator" are dropped before anything is
 * touched.
 */
package app.chat

import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState
import kotlinx.coroutines.flow.update

class NewMessageListener(private val viewModel: ChatViewModel) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        super.onRecvNewMessage(msg)
        if (msg?.userID == "administrator") return
        @Suppress("UNCHECKED_CAST")
        val list = viewModel.uiState.value.list as MutableList<V2TIMMessage>?
        if (msg != null) {
            // Inserts into the list held by the current state itself, then publishes a
            // msgID-deduped copy; a repeated msgID keeps its new front position, so [B,A] plus A
            // gives [A,B].
            list?.add(0, msg)
            viewModel.uiStateFlow.update {
                it.copy(
                    data = ListOtherData(
                        userInfoData = (viewModel.uiState.value.data as ListOtherData?)?.userInfoData,
                        updateMessage = true,
                        commonMessageData = (viewModel.uiState.value.data as ListOtherData?)?.commonMessageData
                    ),
                    list = list?.distinctBy { item -> item.msgID }?.toMutableList()
                )
            }
            TUIMessageState.getInstance().getNewMessage(msg)
        }
    }

}
