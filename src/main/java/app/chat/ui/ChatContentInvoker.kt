package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.ChatInfoData
import app.ui.compose.NavGraphLambda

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
    private val content: (Int) -> Unit,
) {
    @Composable
    operator fun invoke () {
        TopBarUI(context_, showAvatar, showTime, sendAction, retryAction, chatInfo, onContentClick, content)
    }
}
