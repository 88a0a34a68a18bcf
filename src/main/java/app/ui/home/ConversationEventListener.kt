/*
 * Relays conversation events from the Tencent IM SDK into shared UI state and a callback. Changed
 * and new lists are split by whether userID is "administrator". The whole list, system entries
 * included, goes to pageState for changes or to dialogState for new ones. The first system
 * conversation's last message goes to onLastMessage.
 */
package app.ui.home

import app.nav.AppUiState
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMMessage

internal class ConversationEventListener(private val conversationStore: AppUiState, private val onLastMessage: (V2TIMMessage) -> Unit) : V2TIMConversationListener() {



    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {

        // 非系统会话
        val nonSystemConversations = conversationList
            ?.filter { it.userID != "administrator" }

        // 系统会话
        val systemConversations = conversationList
            ?.filter { it.userID == "administrator" }
        // 1. 更新会话列表
        if (nonSystemConversations?.isEmpty() != true) {
            // Skipped when the list is empty or holds only system entries; a null list still
            // passes the check and writes null.
            conversationStore.pageState.value = conversationList
        }


        // 2. 将系统会话的最新一条消息交给回调

        if (systemConversations.isNullOrEmpty().not()) {

            // Only the first system entry is read; a null lastMessage means no callback.
            val lastMsg =systemConversations?.get(0)?.lastMessage
            lastMsg?.let { onLastMessage(it) }
        }
    }

    override fun onConversationDeleted(conversationIdList: MutableList<String>?) {
        conversationStore.sheetState.value = conversationIdList
    }

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        // 非系统会话
        val nonSystemConversations = conversationList
            ?.filter { it.userID != "administrator" }

        // 系统会话
        val systemConversations = conversationList
            ?.filter { it.userID == "administrator" }

        if (nonSystemConversations?.isEmpty() != true) {
            // Same rule as in onConversationChanged, but the list lands in dialogState.
            conversationStore.dialogState.value = conversationList
        }

        if (systemConversations.isNullOrEmpty().not()) {

            val lastMsg = systemConversations?.get(0)?.lastMessage

            lastMsg?.let { onLastMessage(it) }
        }


    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        // Long.toInt keeps the low 32 bits, so a total above Int.MAX_VALUE would wrap.
        conversationStore.counterC.intValue = totalUnreadCount.toInt()
    }
}
