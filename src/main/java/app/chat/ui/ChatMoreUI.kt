/*
 * Composes the chat-more screen: it collects the view model's UI state, starts a one-time user
 * info load for userId, installs a back handler and renders the content inside a network-state
 * wrapper. The content receives the dialog host, context, state and the previous back stack entry,
 * which is null when nothing sits below this screen.
 */
package app.chat.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.compose.EditUserInfoAction
import app.ui.network.ObserveNetworkState
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import ui.basic.LocalDialogWindow

@Composable
fun ChatMoreUI(
    userId: String,
    nav: PopAction,
    report: () -> Unit,
    viewModel: ChatMoreViewModel = hiltViewModel(),
    composeNavigator: NavController,
) {
    val context: Context = LocalContext.current
    val blacklistStatus = viewModel.uiState.collectAsState()
    val showDialogState = LocalDialogWindow.current
    val navBackStackEntry: NavBackStackEntry? = composeNavigator.previousBackStackEntry

    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getUserInfo(userId)
    }
    // Remembered per nav, so the back handler keeps the same action object across recompositions.
    val onBack = remember(nav) {
        EditUserInfoAction(12, nav)
    }
    BackHandler(onBack = { onBack() })
    ObserveNetworkState(route = "ChatMore/{userId}") {
        ChatMoreContent(
            navigator = nav,
            userState = showDialogState,
            viewModel = viewModel,
            context = context,
            userId = userId,
            uiState = blacklistStatus,
            callback = navBackStackEntry,
            onBlacklist = report,
        )
    }
}
