/*
 * Shows a one-time points toast when any message from the other party is marked paid ("1" in its
 * cloud custom data) while the reply deadline in the send data is still ahead. It then clears the
 * stored flag so later runs stop early.
 */
package app.chat

import android.content.Context
import com.zennovo.velnolix.R
import com.velnolix.common.basic.getBooleanValue
import com.velnolix.common.basic.setBooleanValue
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.utils.toastOnIconCenterUi
import com.zennovo.velnolix.data.SendChatData
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.first

class FirstIntegralGranter(
    private val context: Context,
    private val messages: List<V2TIMMessage>,
    private val sendData: SendChatData?
) {
    suspend fun run() {
        val enabled = getBooleanValue(context, "chat_first_integral", true).first()
        if (!enabled) return

        val receivedMessages = messages.filter { !it.isSelf }
        val qualifying = receivedMessages.filter { msg ->
            val custom = IMUtil.getCloudCustomData(msg)
            // With no send data or no valid time the deadline is 0, so no message qualifies.
            val deadlineMs = sendData?.replayValidTime?.let {
                SystemUtils.convertToTimestamp(it)
            } ?: 0L
            val withinDeadline = deadlineMs - System.currentTimeMillis() > 0
            custom?.isPay == "1" && withinDeadline
        }

        if (qualifying.isNotEmpty()) {
            context.toastOnIconCenterUi(
                message = "恭喜你获得积分，\n已存入积分帐户",
                iconResId = R.drawable.chat_chongzhi
            )
            // Cleared only after a toast, so with no qualifying message the flag stays true for
            // the next run.
            setBooleanValue(context, "chat_first_integral", false)
        }
    }
}
