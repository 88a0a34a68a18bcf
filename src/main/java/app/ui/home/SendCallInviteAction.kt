/*
 * Handles a user action by kind. Kind 1 starts a video call and kind 2 an audio call to userId
 * through IMUtil.sendAudioVideo, sending along the signed-in user's data. Kind 3 opens the hot
 * route for that id, and any other kind does nothing.
 */
package app.ui.home

import androidx.activity.ComponentActivity
import app.nav.AppRoutes
import app.nav.AppUiState
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.UserInfoData
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

class SendCallInviteAction(
    private val context: ComponentActivity, private val settings: AppUiState, private val actions: AppRoutes
) : (String, Int) -> Unit {
    override fun invoke(userId: String, kind: Int) {
        when (kind) {
            1 -> IMUtil.sendAudioVideo(
                context = context,
                userData = UserInfoData(userId = userId),
                type = TUICallDefine.MediaType.Video,
                userInfo = settings.loginData.value
            )

            2 -> IMUtil.sendAudioVideo(
                context = context,
                userData = UserInfoData(userId = userId),
                type = TUICallDefine.MediaType.Audio,
                userInfo = settings.loginData.value
            )

            3 -> actions.hotRoute(userId)
        }
    }
}
