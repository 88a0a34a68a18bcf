/*
 * Chooses which tips dialog to show for a parsed system message. Video or voice messages with the
 * normal tip type get a two-button dialog. Every other message gets a single button. A null title
 * or null content falls back to empty text. autoDismiss is false, so the dialog only closes when a
 * button sets chatState.visible to false.
 */
package app.ui.home

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.common.data.SysMessageData
import com.zennovo.velnolix.common.data.SysMessageTypeEnum
import com.zennovo.velnolix.common.data.SysOperTypeEnum
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import app.dialog.CommonTipsDialog
import app.nav.AppRoutes
import app.nav.AppUiState
import app.nav.NavRouteAction
import ui.basic.DisplayState

/**
 * 系统消息内容
 */
@Composable
fun SystemMessageContent(
    message: SysMessageData,
    chatState: DisplayState,
    navActions: AppRoutes,
    viewModel: MainViewModel,
    activity: ComponentActivity,
    counters: AppUiState,
    onAction: NavRouteAction
) {
    // Both checks must hold: a VOICE message whose tipType is not NORMAL falls through to the
    // single-button dialog below.
    if (message.exitServicePoint == SysMessageTypeEnum.VIDEO.value
        || message.exitServicePoint == SysMessageTypeEnum.VOICE.value) {
        if (message.tipType == SysOperTypeEnum.NORMAL.value) {
            // Confirm only hides the dialog, so message.exit has no effect on this path.
            CommonTipsDialog.drawTipsDialog(
                message.title ?: "", message = message.content ?: "",
                confirmText = "我知道了", cancelText = "立即私信",
                autoDismiss = false,
                onConfirm = {
                    chatState.visible = false
                },
                // Opens the user named in customizeJson and closes the dialog.
                onCancel = {
                    ProfileConstraints(message, navActions, chatState, 6).invoke(null)
                },
            )
            // Returning here keeps the single-button dialog below from also being drawn in the
            // same composition.
            return
        }
    }
    // The only button closes the dialog; a message that forces an exit then runs the tab host's
    // exit action.
    CommonTipsDialog.drawTipsDialog(
        message.title ?: "", message = message.content ?: "",
        cancelText = "我知道了",
        autoDismiss = false,
        onCancel = {
            chatState.visible = false
            if (message.exit) onAction()
        },
    )
}
