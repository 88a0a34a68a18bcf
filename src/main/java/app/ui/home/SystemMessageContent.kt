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
import widget.DisplayState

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
    // Only video or voice messages whose tip type is normal get the two-button dialog. Every other
    // combination falls through to the single-button dialog below.
    if (message.exitServicePoint == SysMessageTypeEnum.VIDEO.value
        || message.exitServicePoint == SysMessageTypeEnum.VOICE.value) {
        if (message.tipType == SysOperTypeEnum.NORMAL.value) {
            CommonTipsDialog.drawTipsDialog(
                message.title ?: "", content = message.content ?: "",
                positiveTxt = "我知道了", negativeTxt = "立即私信",
                positiveClick = {
                    chatState.visible = false
                },
                negativeClick = {
                    navActions.mainTabs(message, chatState)
                },
            )
            // Returning here stops the fallback dialog from also being drawn for the same message.
            return
        }
    }
    CommonTipsDialog.drawTipsDialog(
        message.title ?: "", content = message.content ?: "",
        negativeTxt = "我知道了",
        negativeClick = {
            onAction.mainTabs(message, chatState, counters, viewModel, activity)
        },
    )
}
