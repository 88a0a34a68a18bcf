/*
 * Handles each incoming IM message whose cloud custom data holds a system message. Messages
 * already read, or with null or empty data, are dropped. Otherwise the unread count of the
 * c2c_administrator conversation is cleared and the JSON is parsed into SysMessageData. Its type
 * then either reloads the view model, hands the message to TUIMessageState, or opens
 * SystemMessageContent in the shared chatState. After any message that gets past the first check,
 * counterC goes down by one but never below zero.
 */
package app.ui.home

import android.util.Log
import androidx.activity.ComponentActivity
import com.zennovo.velnolix.common.data.SysMessageData
import com.zennovo.velnolix.common.data.SysMessageTypeEnum
import com.zennovo.velnolix.common.data.SysOperTypeEnum
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState
import app.nav.AppRoutes
import app.nav.AppUiState
import app.nav.NavRouteAction
import ui.basic.DisplayState

/**
 * 系统消息处理
 */
class SystemMessageHandler(
    private val viewModel: MainViewModel,
    private val chatState: DisplayState,
    private val counters: AppUiState,
    private val navActions: AppRoutes,
    private val activity: ComponentActivity,
    private val onAction: NavRouteAction
) : (V2TIMMessage) -> Unit {
    override fun invoke(msg: V2TIMMessage) {
        val customData = msg.cloudCustomData
        Log.d("VelnoLix", "${msg.isRead}收到系统消息=${customData}")
        // Returning before the counter step means a dropped message leaves counterC unchanged.
        if (customData == null || customData.isEmpty() || msg.isRead) return
        IMUtil.cleanConversationUnreadMessageCount1("c2c_administrator", cbErr = { _, _ -> }, cbSucc = {})
        val systemMsg = customData.fromJson(SysMessageData::class.java)
        when (systemMsg.type) {
            3 -> {
                viewModel.loadData()
            }

            2 -> {
                if (systemMsg.exitServicePoint == SysMessageTypeEnum.VIDEO.value
                    || systemMsg.exitServicePoint == SysMessageTypeEnum.VOICE.value
                ) {
                    // Only non-normal video or voice messages reach TUIMessageState; type 2
                    // messages that fail this check only lower the counter.
                    if (systemMsg.tipType != SysOperTypeEnum.NORMAL.value) {
                        TUIMessageState.getInstance().getSysMessage(systemMsg)
                    }
                }
            }

            else -> {
                // If a dialog is already visible, this message shows nothing, though the counter
                // still drops.
                if (!chatState.visible) {
                    // Both flags are the inverse of exit, so a message with exit true passes false
                    // for each.
                    chatState.show(!systemMsg.exit, !systemMsg.exit) {
                        SystemMessageContent(
                            systemMsg,
                            chatState,
                            navActions,
                            viewModel,
                            activity, counters, onAction
                        )
                    }
                }
            }
        }
        // The guard keeps counterC at zero or above: 1 becomes 0, and 0 stays 0.
        if (counters.counterC.intValue > 0)
            counters.counterC.intValue -= 1
    }
}
