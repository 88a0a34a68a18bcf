package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import app.nav.AppRoutes
import app.ui.me.DialogContentLambda
import kotlinx.coroutines.delay
import androidx.compose.runtime.currentComposer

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
        // The urgent-notice task stores the show flag in isRefreshing and the notice text in
        // avatarUrl.
        println("Urgency viewModel.isRefreshing.value:${viewModel.isRefreshing.value}, viewModel.avatarUrl.value:${viewModel.avatarUrl.value}")
        // Needs both the show flag and non-empty content; the dialog cannot be dismissed by the
        // user.
        if (viewModel.isRefreshing.value&& viewModel.avatarUrl.value.length > 0) dialogHost.show(cancelable = false, dismissOnClickOutside = false) {
            DialogContentLambda(viewModel, dialogHost, navigator)(this, currentComposer, 0)
        }else {
            // Otherwise hides whatever dialogHost is currently showing.
            dialogHost.visible = false
        }
    }
}
