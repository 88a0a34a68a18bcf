/*
 * Submits a sign-in for signInData's date in the task view model's scope, with a
 * SignInResultHandler that receives the dialog and a variant number. The two branches differ only
 * in that variant: 0 for caseIndex 0 and 1 for any other value.
 */
package app.ui.me

import androidx.lifecycle.viewModelScope

import ui.basic.DialogState
import app.signin.SignInSubmitter
import com.zennovo.velnolix.data.SignInData
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.launch

class SignInAction(
    private val viewModel: TaskViewModel,
    private val signInData: SignInData,
    private val dialogHost: DialogState,
    private val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val signDate = signInData.signDate
                // A null signDate is submitted as an empty string.
                val date = signDate ?: ""

                val dialog = dialogHost
                val taskViewModel = viewModel

                val onResult = SignInResultHandler(taskViewModel, dialog, 0)


                taskViewModel.viewModelScope.launch { SignInSubmitter(date, taskViewModel, onResult).run() }
            }

            else -> {
                val signDate = signInData.signDate
                val date = signDate ?: ""

                val dialog = dialogHost
                val taskViewModel = viewModel

                val onResult = SignInResultHandler(taskViewModel, dialog, 1)


                taskViewModel.viewModelScope.launch { SignInSubmitter(date, taskViewModel, onResult).run() }
            }
        }
    }
}
