package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.nav.LocalUiStates
import app.navigation.PopAction
import app.wallet.LogoutCoroutine
import kotlinx.coroutines.launch
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.me.AccountSafeViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

/*
 * The setting routes' screens: each takes its view model, sends system back to the screen's back
 * action and shows its content under the network state handler, keyed by the route.
 */

/** AccountSafe/{phone}: the bound phone number (tap to change) and logout. */
@Composable
fun AccountSafeScreen(
    phone: String,
    onPhoneClick: (String?) -> Unit,
    onBack: () -> Unit,
    onLogout: () -> Unit,
    viewModel: AccountSafeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiStates = LocalUiStates.current
    BackHandler { onBack() }
    NetworkStateHandlerUI("AccountSafe/{phone}") { isEmpty, isLoading, isSuccess ->
        // 退出登录: the server's logout, then the token and the held login data are cleared (the
        // next user's main screen restores its own) and onLogout leads to the login.
        AccountSafeContent(onBack, 0, onPhoneClick, phone, viewModel, context, {
            viewModel.viewModelScope.launch { LogoutCoroutine(context, { uiStates?.loginData?.value = null; onLogout() }, viewModel)() }
        })(isEmpty, isLoading, isSuccess)
    }
}

/** member/videoSetting: the floating-window permission switch. */
@Composable
fun VideoSettingScreen(onBack: PopAction, viewModel: MySettingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    // On each resume the switch re-reads the overlay permission.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) { LifecycleObserverEffect2(lifecycleOwner, viewModel, context, uiState, false)(this) }
    BackHandler { onBack() }
    NetworkStateHandlerUI("member/videoSetting") { isEmpty, isLoading, isSuccess ->
        VideoSettingContent(onBack, uiState, context, viewModel)(isEmpty, isLoading, isSuccess)
    }
}

/** member/message: the message notification switch. */
@Composable
fun MessageSettingScreen(onBack: PopAction, viewModel: MySettingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    // On each resume the switch re-reads whether notifications are allowed.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) { LifecycleObserverEffect2(lifecycleOwner, viewModel, context, uiState, true)(this) }
    BackHandler { onBack() }
    NetworkStateHandlerUI("member/message") { isEmpty, isLoading, isSuccess ->
        MyMessageSettingContent(onBack, 0, uiState, context)(isEmpty, isLoading, isSuccess)
    }
}
