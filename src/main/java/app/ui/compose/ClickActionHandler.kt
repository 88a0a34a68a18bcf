/*
 * Shows a dialog when invoked, choosing its content by mode. Mode 0 shows a ContentLambda dialog.
 * Any other mode first writes a sex value into the view model's UI state, then shows a
 * GenderDialogLambda whose argument is the opposite of that value.
 */
package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import kotlinx.coroutines.flow.update
import ui.basic.DialogState
import ui.message.ContentLambda
import androidx.compose.runtime.currentComposer

internal class ClickActionHandler(
    private val viewModel: AddUserInfoViewModel,
    private val dialogState: DialogState,
    private val mode: Int
) : () -> Unit {

    /**
     * Convenience constructor that always selects mode 0, the ContentLambda dialog.
     */
    constructor(
        dialogState: DialogState,
        viewModel: AddUserInfoViewModel
    ) : this(viewModel, dialogState, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                dialogState.show(true, true) {
                    ContentLambda(1, dialogState, viewModel)(this, currentComposer, 0)
                }
            }
            1 -> {
                // The state is updated before the dialog opens. Mode 1 stores sex 1 and passes 0
                // to the dialog; the else branch stores 0 and passes 1.
                viewModel.uiState.update { it.copy(sex = 1) }

                dialogState.show(true, true) {
                    GenderDialogLambda(dialogState, 0)()
                }
            }
            else -> {
                viewModel.uiState.update { it.copy(sex = 0) }

                dialogState.show(true, true) {
                    GenderDialogLambda(dialogState, 1)()
                }
            }
        }
    }
}
