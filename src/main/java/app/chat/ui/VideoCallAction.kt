/*
 * Starts a video call to the given user through IMUtil; the login data is read from the app state
 * when the action runs, not when it is built.
 */
package app.chat.ui

import android.content.Context
import app.nav.AppUiState
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.UserInfoData
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

class VideoCallAction(
    private val context: Context,
    private val userId: String,
    private val loginSource: AppUiState
) : () -> Unit {
    override fun invoke() {
        // 视频通话
        IMUtil.sendAudioVideo(
            context,
            UserInfoData(
                userId = userId
            ),
            TUICallDefine.MediaType.Video,
            loginSource.loginData.value
        )
    }
}
