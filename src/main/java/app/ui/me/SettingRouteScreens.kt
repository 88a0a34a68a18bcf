package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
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
    BackHandler { onBack() }
    NetworkStateHandlerUI("AccountSafe/{phone}") { isEmpty, isLoading, isSuccess ->
        AccountSafeContent(onBack, 0, onPhoneClick, phone, viewModel, context, onLogout)(isEmpty, isLoading, isSuccess)
    }
}

/** member/videoSetting: the floating-window permission switch. */
@Composable
fun VideoSettingScreen(onBack: PopAction, viewModel: MySettingViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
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
    BackHandler { onBack() }
    NetworkStateHandlerUI("member/message") { isEmpty, isLoading, isSuccess ->
        MyMessageSettingContent(onBack, 0, uiState, context)(isEmpty, isLoading, isSuccess)
    }
}
