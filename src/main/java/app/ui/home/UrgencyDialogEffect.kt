package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import app.nav.AppRoutes
import kotlinx.coroutines.delay

@Composable
fun UrgencyDialogEffect(
    viewModel: MainViewModel,
    dialogHost: DialogState,
    navigator: AppRoutes
) {
    // Runs once per view model instance and does not recheck on later state changes.
    LaunchedEffect(viewModel) {
        delay(500)
        // Skips the dialog only when a refresh is in progress and the unread count is zero.
        if(viewModel.isRefreshing.value) {
            if(viewModel.unreadCount.value==0) {
                return@LaunchedEffect
            }
        }
        println("Urgency viewModel.isShowUrgencyDialog.value:${viewModel.isShowUrgencyDialog.value}, viewModel.UrgencyDialogContent.value:${viewModel.UrgencyDialogContent.value}")
        // Needs both the show flag and non-empty content; the dialog cannot be dismissed by the
        // user.
        if (viewModel.isShowUrgencyDialog.value&& viewModel.UrgencyDialogContent.value.length > 0) dialogHost.show(contentPaddingVisible = false, dismissEnable = false) {
            SystemUrgencyDialogContent(
                viewModel = viewModel,
                dialogState = dialogHost,
                navigator = navigator
            )
        }else {
            // Otherwise hides whatever dialogHost is currently showing.
            dialogHost.setVisible(false)
        }
    }
}
