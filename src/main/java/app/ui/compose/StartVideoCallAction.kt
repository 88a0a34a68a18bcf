/*
 * Starts a video call to one user when invoked. It wraps the id in a UserInfoData and reads the
 * current login data at call time rather than at construction.
 */
package app.ui.compose

import android.content.Context
import app.nav.AppUiState
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.UserInfoData
import com.tencent.cloud.tuikit.engine.call.TUICallDefine

/** 发起视频通话请求 */
class StartVideoCallAction(
    private val context: Context,
    private val userId: String,
    private val loginProvider: AppUiState
) : () -> Unit {
    override fun invoke() {
        IMUtil.sendAudioVideo(context, UserInfoData(userId = userId), TUICallDefine.MediaType.Video, loginProvider.currentLoginData())
    }
}
