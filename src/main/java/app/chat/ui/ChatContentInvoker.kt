package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.compose.NavGraphLambda
import com.zennovo.velnolix.data.ChatInfoData

/**
 * Holds every argument so the content can be called later as an object and passed on unchanged to
 * TopBarUI.
 */
internal class ChatContentInvoker(
    private val context_: Context,
    private val showAvatar: Boolean,
    private val showTime: Boolean,
    private val sendAction: ChatMoreActionLambda,
    private val retryAction: () -> Unit,
    private val chatInfo: ChatInfoData,
    private val onContentClick: (Any?) -> Unit,
    private val content: NavGraphLambda,
) {
    @Composable
    operator fun invoke () {
        TopBarUI(context_, showAvatar, showTime, sendAction, retryAction, chatInfo, onContentClick, content)
    }
}
