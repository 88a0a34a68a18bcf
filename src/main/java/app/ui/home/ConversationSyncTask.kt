/*
 * Returns a coroutine block that handles the pending conversation events stored in AppUiState and
 * keeps the message list in step. Added conversations go to IMUtil.getUsersInfo; changed ones
 * update their matching entries in the view model's list and move them to the front; removed ones
 * are only acknowledged. Each event slot is set back to null once handled, so the next run sees
 * only new events. At the end, the conversation infos from uiState, minus administrator, are
 * published into a fourth slot.
 */
package app.ui.home

import androidx.compose.runtime.State
import app.data.UserInfoScene
import app.flow.internal.EditUiState
import androidx.compose.runtime.MutableState
import app.nav.AppUiState
import com.tencent.imsdk.v2.V2TIMConversation
import app.ui.compose.HomeScreenCaseLambda
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The conversation holders ConversationEventListener fills in AppUiState, under the names this file
// gives them (DispatchAction kind 11 clears the same four).
private typealias ConversationEvents = AppUiState

@Suppress("UNCHECKED_CAST")
private val AppUiState.addedConversations get() = dialogState as MutableState<List<V2TIMConversation>?>

@Suppress("UNCHECKED_CAST")
private val AppUiState.changedConversations get() = pageState as MutableState<List<V2TIMConversation>?>

/**
 * Only whether this slot is null is checked, so it needs no cast.
 */
private val AppUiState.removedConversations get() = sheetState

@Suppress("UNCHECKED_CAST")
private val AppUiState.conversationInfos get() = bannerState as MutableState<List<V2TIMConversation>?>

/**
 * 处理会话的新增 / 变更 / 删除事件，并刷新不含 administrator 的会话列表。
 */
internal fun syncConversations(
    events: ConversationEvents,
    viewModel: MessageViewModel,
    uiState: State<EditUiState>,
): suspend CoroutineScope.() -> Unit = {
    val added = events.addedConversations.value
    if (added != null) {
        val userIds = added.map { it.userID }
        // The user IDs follow the same order as the added conversations. A mutable copy of that
        // list is passed with them.
        IMUtil.getUsersInfo(
            0L,
            false,
            userIds,
            added.toMutableList(),
            UserInfoScene.CONVERSATION,
            HomeScreenCaseLambda(viewModel, 2),
        )
        events.addedConversations.value = null
    }

    val changed = events.changedConversations.value
    if (changed != null) {
        @Suppress("UNCHECKED_CAST")
        val list = (viewModel.uiState.value.list as MutableList<ConversationData>?)?.toMutableList()
        for (conversation in changed) {
            // Each changed conversation is moved to the front in turn, so the last one ends up
            // first. For example, [A,B,C] with changes [C,A] becomes [C,A,B] and then [A,C,B].
            val data = list?.firstOrNull {
                it.conversationInfo.conversationID == conversation.conversationID
            }
            if (data != null) {
                val indexOf = list.indexOf(data)
                data.conversationInfo = conversation
                // 有变更的会话移到最前
                if (indexOf != -1) {
                    list.removeAt(indexOf)
                    list.add(0, data)
                }
            }
        }
        // If the view model's list was null, null is written back.
        viewModel.uiStateFlow.update { it.copy(list = list) }
        events.changedConversations.value = null
    }

    if (events.removedConversations.value != null) {
        events.removedConversations.value = null
    }

    val conversations = uiState.value.list
    if (conversations != null) {
        // The administrator conversation is left out.
        @Suppress("UNCHECKED_CAST")
        events.conversationInfos.value = (conversations as List<ConversationData>)
            .filter { it.conversationInfo.userID != "administrator" }
            .map { it.conversationInfo }
    }
}
