/*
 * A dialog-result callback that hides the dialog on every call. Only when the message's exit flag
 * is set does it launch a coroutine in mainViewModel's scope that evaluates LogoutCoroutine with a
 * callback running onResult.
 */
package app.ui.me

import androidx.lifecycle.viewModelScope
import androidx.activity.ComponentActivity
import app.main.LogoutCoroutine
import app.nav.AppUiState
import app.nav.NavRouteAction
import com.zennovo.velnolix.common.data.SysMessageData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.launch
import ui.basic.DialogState
import app.chat.ui.DispatchAction

data class ResultHandlerLambda(
    private val result: SysMessageData,
    private val onResult: NavRouteAction,
    private val appState: AppUiState,
    private val mainViewModel: MainViewModel,
    private val appContext: ComponentActivity,
    private val dialogState: DialogState
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val isLast1 = result.exit
        if (isLast1) {
            // Runs in mainViewModel's scope: the token is cleared, then onResult leaves for the
            // entry route.
            mainViewModel.viewModelScope.launch {
                LogoutCoroutine(appContext) { onResult() }
            }
        }
        // This runs right after launch returns, without waiting for the launched coroutine.
        dialogState.visible = false
    }

}
