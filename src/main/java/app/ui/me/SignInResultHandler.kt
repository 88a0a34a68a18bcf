/*
 * Handles a sign-in result in two steps. It starts a coroutine in the view model's scope to reload
 * or refresh the sign-in data, then shows the reward dialog straight away.
 */
package app.ui.me

import androidx.lifecycle.viewModelScope
import app.events.EmptyResult
import app.signin.signInLoadAction
import app.signin.signInRefreshAction
import com.zennovo.velnolix.data.SingInResult
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.launch
import ui.basic.DialogState

class SignInResultHandler(
    private val viewModel: TaskViewModel,
    private val state: DialogState,
    private val variant: Int
) : (SingInResult) -> Unit {
    override fun invoke(result: SingInResult) {
        when (variant) {
            // Variant 0 reloads through signInLoadAction, and every other variant refreshes
            // through signInRefreshAction.
            0 -> {
                viewModel.viewModelScope.launch {
                    signInLoadAction(EmptyResult, viewModel)
                }
                // The launch does not block, so the dialog opens before the reload finishes. The
                // user can cancel it or close it by clicking outside.
                state.show(cancelable = true, dismissOnClickOutside = true) { RewardRedDialog(state, result) }
            }
            else -> {
                viewModel.viewModelScope.launch { signInRefreshAction(EmptyResult, viewModel) }
                state.show(cancelable = true, dismissOnClickOutside = true) { RewardRedDialog(state, result) }
            }
        }
    }
}
