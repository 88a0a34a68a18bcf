package app.chat.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.message.MessageSendJob
import app.nav.AppUiState
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import mine.MineUiState
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.message.ContentLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer

/**
 * A single zero-argument action whose behavior depends on selector. Receiver and payload are cast
 * inside each branch, so a mismatched pair throws ClassCastException when the action is invoked,
 * not when it is built.
 */
class DispatchAction(
    private val selector: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The flag is ignored. Receiver and payload are swapped into primary-constructor order.
     */
    constructor(selector: Int, payload: Any?, flag: Boolean, receiver: Any?) : this(selector, receiver, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (selector) {
            0 -> {
                // With no login data or no userId, this returns without calling the callback.
                val token = (receiver as AppUiState).currentLoginData()?.userId ?: return
                (payload as Function1<String, Unit>).invoke(token)
            }

            1 -> {
                val dialog = receiver as ContentVisibilityState
                // payload is the chat's send callback (content, gift, type).
                val scope = payload as (Any?, Any?, Any?) -> Any?
                dialog.setVisible(true)
                // Color(0) is ARGB 0, which is fully transparent.
                Color(0).also { dialog.backgroundColor.value = it }
                dialog.content.value = { ContentLambda(3, scope, dialog)(this, currentComposer, 0) }
            }

            2 -> {
                val currentMessage = receiver as V2TIMMessage
                (payload as Function1<String, Unit>).invoke(currentMessage.userID)
            }

            3 -> {
                val vipStateFlow = (receiver as VipViewModel).state
                // Retries until no other write replaced the state between the read and the set.
                // This keeps the latest values of every other field.
                while (true) {
                    val previous = vipStateFlow.value
                    if (vipStateFlow.compareAndSet(previous, previous.copy(buyMethodItem = payload as BuyMethodItem))) {
                        break
                    }
                }
            }

            4 -> {
                val vipStateFlow = (receiver as VipViewModel).state
                while (true) {
                    val previous = vipStateFlow.value
                    if (vipStateFlow.compareAndSet(previous, previous.copy(buyItem = payload as BuyItem))) {
                        break
                    }
                }
            }

            5 -> {
                val giftStateFlow = (receiver as GiftViewModel).state
                while (true) {
                    val previous = giftStateFlow.value
                    if (giftStateFlow.compareAndSet(previous, previous.copy(giftItem = payload as GiftItem))) {
                        break
                    }
                }
            }

            6 -> {
                val callback = receiver as Function2<Int, List<*>?, Any?>
                // The first argument is always 0.
                callback.invoke(0, payload as List<*>?)
            }

            7 -> {
                val friendViewModel = payload as DynamicMessageViewModel
                val dialogState = receiver as DialogState
                dialogState.show(true, true) { ContentLambda(4, dialogState, friendViewModel)(this, currentComposer, 0) }
            }

            8 -> {
                (receiver as Function0<Unit>).invoke()
                (payload as Function0<Unit>).invoke()
            }

            9 -> {
                (receiver as kotlinx.coroutines.channels.SendChannel<Any?>).trySend(payload)
            }

            10 -> {
                // a missing user yields the text "null"
                val copied = (receiver as UserInfoData?)?.userId.toString()
                (payload as Function1<String, Unit>).invoke(copied)
            }

            11 -> {
                val appUiState = receiver as AppUiState
                // All four overlays are cleared before the callback runs, so it starts with none
                // of them set.
                appUiState.dialogState.value = null
                appUiState.bannerState.value = null
                appUiState.pageState.value = null
                appUiState.sheetState.value = null
                (payload as Function0<Unit>).invoke()
            }

            12 -> {
                val appUiState = receiver as AppUiState
                val dialogState = payload as DialogState
                dialogState.show(true, true) { ContentLambda(6, dialogState, appUiState)(this, currentComposer, 0) }
            }

            13 -> {
                val emptyConversation = receiver as ConversationData
                (payload as Function1<String, Unit>).invoke(emptyConversation.conversationInfo.userID)
                // The callback receives the userID before the unread count is cleared.
                // Neither a failure nor a success is acted on.
                IMUtil.cleanConversationUnreadMessageCount1(
                    emptyConversation.conversationInfo.conversationID,
                    { _, _ -> },
                    {}
                )
            }

            14 -> {
                // The delete job always gets a one-item list.
                val selectedConversations = arrayListOf(payload as ConversationData)
                val messageViewModel = receiver as MessageViewModel
                // The delete flag is set before the job is launched.
                while (true) {
                    val previous = messageViewModel.uiStateFlow.value
                    if (messageViewModel.uiStateFlow.compareAndSet(previous, previous.copy(delete = true))) {
                        break
                    }
                }
                messageViewModel.viewModelScope.launch {
                    MessageSendJob(selectedConversations, messageViewModel).run()
                }
            }

            else -> {
                // Any selector outside 0..14 lands here, including negative ones.
                val context = receiver as Context
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                // Missing info or a missing userId copies an empty string. Selector 10 copies
                // "null" instead.
                val userId = (payload as State<MineUiState>).value.myInfo?.userId.orEmpty()
                clipboard.setPrimaryClip(ClipData.newPlainText("label", userId))
                context.toastOnUi("复制完成")
            }
        }
    }
}
