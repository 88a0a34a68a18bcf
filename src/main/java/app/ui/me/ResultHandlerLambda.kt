package app.ui.me

import androidx.lifecycle.viewModelScope
import app.chat.ui.DispatchAction
import androidx.activity.ComponentActivity
import app.main.LogoutCoroutine
import app.nav.AppUiState
import app.nav.NavRouteAction
import com.zennovo.velnolix.common.data.SysMessageData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.launch
import ui.basic.DialogState

data class ResultHandlerLambda(
    private val result: SysMessageData,
    private val onResult: NavRouteAction,
    private val appState: AppUiState,
    private val mainViewModel: MainViewModel,
    private val appContext: ComponentActivity,
    private val dialogState: DialogState
) :
    (Boolean) -> Unit {
    /**
     * The Boolean argument is not read; result.exit alone decides whether the logout step runs.
     */
    override fun invoke(p1: Boolean) {
        val isLast1 = result.exit
        if (isLast1) {
            val toEntryRoute = DispatchAction(appState = appState, nav = onResult)
            // Runs in mainViewModel's scope, with deregistration off and DispatchAction as the
            // route target.
            mainViewModel.viewModelScope.launch {
                LogoutCoroutine(c = appContext, logoutDeregister = false, toEntryRoute = toEntryRoute)
            }
        }
        // Hidden in both cases, without waiting for the launched work.
        dialogState.setVisible(false)
    }

}
