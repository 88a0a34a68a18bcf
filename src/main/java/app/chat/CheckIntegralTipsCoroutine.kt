/*
 * Marks a chat message, at most once per case, with a tip flag tied to its reply deadline. It acts
 * only on paid, non-type-1 accounts that have a replayValidTime. It compares the deadline with the
 * current time and sets either the expired flag or the pending flag on the send data. That data is
 * written into the message's cloud custom data, and the message is modified with a
 * MessageModifyCallback whose type picks which stored boolean gets cleared afterwards.
 */
package app.chat

import android.content.Context
import com.velnolix.common.basic.getBooleanValue
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.data.SendChatData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.first

suspend fun checkIntegralTips(
    context: Context,
    sendChatData: SendChatData?,
    viewModel: ChatViewModel,
    msg: V2TIMMessage
) {
    sendChatData?.run {
        if (isPay != "1") return
        if (accountType == "1") return
        if (replayValidTime == null) return
        // Both stored booleans default to true, so both tips are allowed until cleared; first()
        // reads just the current value.
        val firstShow = getBooleanValue(context, "chat_first_tips_integral", true).first()
        val expiredShow = getBooleanValue(context, "chat_first_tips_integral_expired", true).first()
        // Time left until replayValidTime; zero or below counts as expired, and a positive value
        // means the deadline is still ahead.
        val diffTime = SystemUtils.convertToTimestamp(replayValidTime) - System.currentTimeMillis()
        if (diffTime <= 0) {
            if (expiredShow) {
                isTipsIntegralExpired = "y"
                msg.cloudCustomData = this.toJson()
                // Type 0 makes the callback clear the expired-tip boolean, so later calls skip
                // this branch.
                IMUtil.modifyMessage(msg, MessageModifyCallback(viewModel, context, 0))
            }
        } else {
            if (firstShow) {
                isTipsIntegral = "y"
                msg.cloudCustomData = this.toJson()
                // Type 1 makes the callback clear the first-tip boolean instead.
                IMUtil.modifyMessage(msg, MessageModifyCallback(viewModel, context, 1))
            }
        }
    }
}
