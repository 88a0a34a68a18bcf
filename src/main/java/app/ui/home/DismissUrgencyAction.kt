/*
 * Turns dismissing the update dialog into a callable object that records the dismissal in the main
 * view model's UI state.
 */
package app.ui.home

import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import kotlinx.coroutines.flow.update

class DismissUrgencyAction(
    private val isForceUpdate: Boolean,
    private val dialogState: DialogState,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        // Hiding is skipped for a forced update, so the dialog stays on screen.
        if (!isForceUpdate) dialogState.visible = false
        viewModel.uiState.update { it.copy(isUpdateDialogDismissed = true) }
    }
}
