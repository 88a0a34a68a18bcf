package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import ui.basic.LocalDialogWindow

/**
 * The member centre route (member/center): the member's VIP header, the buy options and the
 * privilege list, under the network state handler. [onPrivilegeSetting] is the app-bar action,
 * [onVipAction] the buy options' link.
 */
@Composable
fun MemberCenterUI.memberCenterScreen(
    onBack: PopAction,
    onPrivilegeSetting: () -> Unit,
    onVipAction: (String) -> Unit,
    viewModel: MemberViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val dialogState = LocalDialogWindow.current
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Reloaded on every state emission, like the privilege settings page.
    val privileges = remember { mutableStateOf<List<PrivilegeData>>(emptyList()) }
    LaunchedEffect(uiState.value) { PrivilegeListLoader(privileges, context, uiState).load() }
    BackHandler { onBack() }
    NetworkStateHandlerUI("member/center") { isEmpty, isLoading, isSuccess ->
        MemberCenterContent(onBack, 0, scrollState, onPrivilegeSetting, viewModel, onVipAction, dialogState, uiState, context, ArrayList(privileges.value))(isEmpty, isLoading, isSuccess)
    }
}
