/*
 * ChatViewModel runs a chat list over the Tencent IM SDK. It registers NewMessageListener with the
 * IM message manager when created and removes it in onCleared. fetchPage turns IMUtil's paging
 * callback into a suspension, while loading, sending and point granting are handed to helper
 * classes launched in viewModelScope. addMessage, removeMessage and updateMessageList read the
 * list from uiState, edit it and remove duplicate msgIDs. They then publish a new state through
 * uiStateFlow, rebuilding ListOtherData with the same user info and common data and setting its
 * updateMessage flag.
 */
package com.zennovo.velnolix.viewmodel.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat.ChatInfoLoader
import app.chat.ChatRecordsLoader
import app.chat.FirstIntegralGranter
import app.chat.MoreRecordsLoader
import app.chat.NewMessageListener
import app.chat.MessageTypeSender
import app.chat.NoOpStringHandler
import app.chat.SendChatSuspend
import app.chat.SendImageRequest
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.data.ChatMessageType
import com.zennovo.velnolix.data.ListData
import com.zennovo.velnolix.data.ListOtherData
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.flow.internal.ListViewModel
import app.remote.ServiceHolder
import app.chat.ui.ChatSendCallback
import androidx.compose.runtime.State
import com.zennovo.velnolix.data.GiftItem
import kotlin.jvm.internal.Ref

@HiltViewModel
class ChatViewModel @Inject constructor(
    val repository: ServiceHolder
) : ListViewModel() {
    /**
     * This is kept as a field because onCleared must pass the same instance to
     * removeAdvancedMsgListener.
     */
    val advancedMsgListener = NewMessageListener(this)

    init {
        val manager = V2TIMManager.getMessageManager()
        manager.addAdvancedMsgListener(advancedMsgListener)
    }

    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        super.onCleared()
    }

    companion object {
        @JvmStatic
        fun removeMessage(viewModel: ChatViewModel, message: V2TIMMessage) {
            val stateFlow = viewModel.uiState
            @Suppress("UNCHECKED_CAST")
            val originList = stateFlow.value.run { list } as MutableList<V2TIMMessage>?
            originList?.remove(message)
            // distinctBy keeps the first message for each msgID, so the earliest occurrence in the
            // list is the one that stays.
            viewModel.uiStateFlow.update {
                it.copy(
                    list = originList?.distinctBy { item -> item.msgID }?.toMutableList(),
                    data = ListOtherData(
                        userInfoData = (stateFlow.value.data as ListOtherData?)?.userInfoData,
                        updateMessage = false,
                        commonMessageData = (stateFlow.value.data as ListOtherData?)?.commonMessageData
                    )
                )
            }
        }
    }

    /**
     * Only the first id is used, and a null id becomes an empty string. An empty vararg throws.
     * The call suspends until getChatMessage's received callback resumes it.
     */
    override suspend fun fetchPage(pageSize: Int, vararg subscribeIds: String): ListData<Any>? {
        val subscribeId: String? = subscribeIds[0]
        // Paging passes uiState's lastMessage as the anchor. The callback's message comes back as
        // ListData.lastMessage along with the page.
        return suspendCancellableCoroutine<ListData<Any>?> { continuation ->
            IMUtil.getChatMessage(
                pageSize,
                subscribeId ?: "",
                uiState.value.lastMessage,
                NoOpStringHandler,
            ) { chunk, message ->
                continuation.resume(ListData(chunk, lastMessage = message))
            }
        }
    }

    fun sendText(index: Int, vararg value: String) {
        // lastMessage is cleared before ChatRecordsLoader runs, so any fetchPage that runs
        // afterwards passes a null anchor.
        uiStateFlow.update {
            it.copy(
                lastMessage = null
            )
        }
        viewModelScope.launch { ChatRecordsLoader(this@ChatViewModel, index, value).load() }
    }

    fun appendMessages(index: Int, vararg subscribeIds: String) {
        // MoreRecordsLoader gets a copy of the current list, not the list held in uiState.
        val message = arrayListOf<V2TIMMessage>()
        @Suppress("UNCHECKED_CAST")
        val temp = uiStateFlow.value.run { list } as List<V2TIMMessage>?
        temp?.let {
            message.addAll(it)
        }
        viewModelScope.launch { MoreRecordsLoader(this@ChatViewModel, subscribeIds, message).load() }
    }

    fun getUserInfo(userId: String) {
        viewModelScope.launch { ChatInfoLoader(this@ChatViewModel, userId).load() }
    }

    fun sendChat(
        context: Context,
        params: Map<*, *>?,
        message: V2TIMMessage?,
        userSig: String?,
        callback: ((Any?) -> Unit)?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val extras = params as Map<String, String>?
        viewModelScope.launch { SendChatSuspend(context, this@ChatViewModel, message, userSig, extras, callback).run() }
    }

    /**
     * Text to chatId: the server's sendChat (msgType 1) decides first; its reply data, with the
     * tips flag ShowChatTipsRequest adds, goes out as the IM message's cloud custom data, and the
     * sent message is put into the list. A refused send reaches the event flow and sends nothing.
     */
    fun sendMessage(context: Context, chatId: String, text: String) {
        val params = mapOf("targetUserId" to chatId, "msgType" to "1")
        sendChat(context, params, null, null) { reply ->
            IMUtil.sendTextMessage(text, reply.toJson(), chatId, MessageTypeSender(this, context, null, 1))
        }
    }

    /**
     * A picture to chatId: pictureUrl (the uploaded copy) is checked by the server for a picture
     * token, sendChat (msgType 2) spends it, and then the local file at filePath goes out as the IM
     * image message.
     */
    fun sendPicture(context: Context, chatId: String, filePath: String, pictureUrl: String) {
        val extras = mutableMapOf<String, Any>("targetUserId" to chatId, "msgType" to "2")
        viewModelScope.launch {
            SendImageRequest(context, this@ChatViewModel, null, pictureUrl, extras) { reply ->
                IMUtil.sendPictureMessage(
                    filePath,
                    reply.toJson(),
                    chatId,
                    MessageTypeSender(this@ChatViewModel, context, null, 0),
                    NoOpStringHandler
                )
            }.invoke()
        }
    }

    /**
     * A gift to chatId: sendChat (msgType 5) takes its price in gold, or refuses it, before the IM
     * custom message gift_message goes out through ChatSendCallback; uiState is the screen's state.
     */
    fun sendGift(context: Context, chatId: String, gift: GiftItem, uiState: State<*>) {
        // A null gift id is sent as an empty string.
        val params = mapOf("targetUserId" to chatId, "msgType" to "5", "giftId" to (gift.id ?: ""))
        sendChat(context, params, null, null, ChatSendCallback(context, "5", this, Ref.ObjectRef<V2TIMMessage>(), "", chatId, null, gift, uiState))
    }

    /**
     * The new message is inserted at index 0, so it wins over an older copy with the same msgID.
     * For example, [B(id2), A(id1)] plus A'(id1) becomes [A', B, A], which dedupes to [A', B].
     */
    fun addMessage(message: V2TIMMessage) {
        val stateFlow = uiState
        @Suppress("UNCHECKED_CAST")
        val originList = stateFlow.value.run { list } as MutableList<V2TIMMessage>?
        originList?.add(0, message)
        uiStateFlow.update {
            it.copy(
                list = originList?.distinctBy { item -> item.msgID }?.toMutableList(),
                data = ListOtherData(
                    userInfoData = (stateFlow.value.data as ListOtherData?)?.userInfoData,
                    updateMessage = true,
                    commonMessageData = (stateFlow.value.data as ListOtherData?)?.commonMessageData
                )
            )
        }
    }

    /**
     * This works on a copy of the list. The new message takes the place of removeMessage: [C, B,
     * A] with B removed at index 1 and B' sent becomes [C, B', A].
     */
    fun updateMessageList(
        context: Context,
        sendType: ChatMessageType,
        removeMessage: V2TIMMessage?,
        sendMessage: V2TIMMessage?
    ) {
        val stateFlow = uiState
        @Suppress("UNCHECKED_CAST")
        val originList = stateFlow.value.run { list } as List<V2TIMMessage>?
        val originList2 = arrayListOf<V2TIMMessage>()
        originList?.let {
            originList2.addAll(it)
        }
        var index = 0
        // index stays 0 when removeMessage is null, and indexOf sets it to -1 when the message is
        // not in the list.
        removeMessage?.let { message1 ->
            index = originList2.indexOf(message1)
            originList2.remove(message1)
        }
        // 替换消息列表
        when(sendType.index) {
            ChatMessageType.TEXT.index -> {
                // TEXT goes to the front when the old message was not found or the list is now
                // empty. With an empty list, index 0 is the only valid insertion point.
                if (index != -1 && originList2.size != 0) {
                    sendMessage?.let { originList2.add(index, it) }
                } else {
                    sendMessage?.let { originList2.add(0, it) }
                }
            }
            ChatMessageType.IMAGE.index -> {
                // 找不到被替换的消息时插到最前
                sendMessage?.let { originList2.add(if (index != -1) index else 0, it) }
            }
        }

        val cloudCustomData = IMUtil.getCloudCustomData(sendMessage)
        // 剩余免费消息次数
        val integralData = (stateFlow.value.data as ListOtherData?)?.userInfoData
        // The count is cut only when it is not 0 (null counts) and the sent message's isPay is
        // "1". For example, 3 becomes 2, null becomes 0 because it is read as 1, and 0 stays 0.
        val freeCount = integralData?.currentUserFreeMessageCount != 0 && cloudCustomData?.isPay == "1"
        if (freeCount && integralData != null) {
            val count = integralData.currentUserFreeMessageCount ?: 1
            // userInfoData is changed in place, and the same object goes into the new
            // ListOtherData below.
            integralData.currentUserFreeMessageCount = count - 1
        }

        uiStateFlow.update {
            it.copy(
                list = originList2.distinctBy { item -> item.msgID }.toMutableList(),
                data = ListOtherData(
                    userInfoData = (stateFlow.value.data as ListOtherData?)?.userInfoData,
                    updateMessage = true,
                    commonMessageData = (stateFlow.value.data as ListOtherData?)?.commonMessageData
                )
            )
        }

        // FirstIntegralGranter gets the updated list and the sent message's cloud custom data
        // after the state has been published.
        viewModelScope.launch { FirstIntegralGranter(context, originList2, cloudCustomData).run() }
    }
}
