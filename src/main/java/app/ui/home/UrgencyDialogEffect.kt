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
    // Runs again whenever UrgentNoticeCoroutine writes the show flag or the notice text.
    LaunchedEffect(viewModel.isRefreshing.value, viewModel.avatarUrl.value) {
        delay(500)
        // The urgent-notice task stores the show flag in isRefreshing and the notice text in
        // avatarUrl.
        println("Urgency viewModel.isRefreshing.value:${viewModel.isRefreshing.value}, viewModel.avatarUrl.value:${viewModel.avatarUrl.value}")
        // Needs both the show flag and non-empty content; the dialog cannot be dismissed by the
        // user.
        // Without a notice the host is left as it is (it may show the update dialog).
        if (viewModel.isRefreshing.value&& viewModel.avatarUrl.value.length > 0) dialogHost.show(cancelable = false, dismissOnClickOutside = false) {
            DialogContentLambda(viewModel, dialogHost, navigator)(this, currentComposer, 0)
        }
    }
}
