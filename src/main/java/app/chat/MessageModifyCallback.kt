/*
 * Applies the result of a message modification to the chat UI and then clears one stored tip
 * boolean. It copies the view model's message list and swaps in the returned message by msgID. It
 * drops repeated IDs and rebuilds ListOtherData, keeping the user info and common message data,
 * then pushes both into uiStateFlow. Then, even when the message is null, it launches a coroutine
 * in viewModelScope that clears the expired-tip boolean for type 0 or the first-tip boolean for
 * any other type.
 */
package app.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MessageModifyCallback(
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val type: Int
) : (V2TIMMessage?) -> Unit {
    override fun invoke(p1: V2TIMMessage?) {
        // The list is copied so the current UI list is left unchanged.
        val copyList: MutableList<V2TIMMessage> = mutableListOf()
        @Suppress("UNCHECKED_CAST")
        (viewModel.uiState.value.list as List<V2TIMMessage>?)?.let { copyList.addAll(it) }
        p1?.let { msg ->
            val msgIndex = copyList.indexOfFirst { it.msgID == msg.msgID }
            // A message not found in the list is not added.
            if (msgIndex != -1) {
                copyList[msgIndex] = msg
            }
            viewModel.uiStateFlow.update {
                val userInfo = (viewModel.uiState.value.data as ListOtherData?)?.userInfoData
                val commonMessageData = (viewModel.uiState.value.data as ListOtherData?)?.commonMessageData
                val listOtherData = ListOtherData(null, userInfo, true, commonMessageData, null)
                val uniqueSet = HashSet<String>()
                // HashSet.add returns false for an ID already seen, so only the first message per
                // ID is kept; IDs a, b, a become a, b.
                val uniqueList = copyList.filter { item ->
                    uniqueSet.add(item.msgID)
                }
                it.copy(
                    list = uniqueList.toList(),
                    data = listOtherData
                )
            }
        }
        when (type) {
            0 -> {
                viewModel.viewModelScope.launch {
                    resetExpiredTips(context)
                }
            }

            else -> {
                viewModel.viewModelScope.launch {
                    resetIntegralTips(context)
                }
            }
        }

    }
}
