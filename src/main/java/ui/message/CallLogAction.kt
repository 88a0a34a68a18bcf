/*
 * Starts an audio or video call back to the other party of a call-log entry. It implements a
 * no-argument function type, so an instance can be passed directly as a click handler.
 */
package ui.message

import android.content.Context
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.data.UserInfoData
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

class CallLogAction(
    private val callLog: CallLogData,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Nothing happens unless the target's call setting is 1; any other value makes invoke a
        // no-op.
        if (callLog.targetCallSettingOpenStatus == 1) {
            IMUtil.sendAudioVideo(
                context,
                UserInfoData(
                    userId = callLog.targetUserId
                ),
                when (callLog.callType) {
                    // Only callType 1 starts a video call; every other value, 0 included, falls
                    // back to audio.
                    1 -> TUICallDefine.MediaType.Video
                    else -> TUICallDefine.MediaType.Audio
                },
                null
            )
        }
    }

}
