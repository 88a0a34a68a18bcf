/*
 * Acts as a zero-argument callback that opens the sheet through ContentVisibilityState.show and
 * supplies LocationFieldContent as its body. Modes 0 and 1 pass through unchanged, and any other
 * mode becomes 2, the work branch.
 */
package app.ui.compose

import androidx.compose.runtime.State
import app.user.EditUserInfoUiState
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState

class LocationSheetLauncher(
    private val state: ContentVisibilityState,
    private val uiState: State<EditUserInfoUiState>,
    private val viewModel: EditUserInfoViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The content object is built inside the show lambda, so a new one is made each time
            // that lambda runs.
            0 -> state.show { LocationFieldContent(state, uiState, viewModel, 0).invoke(this) }
            1 -> state.show { LocationFieldContent(state, uiState, viewModel, 1).invoke(this) }
            else -> state.show { LocationFieldContent(state, uiState, viewModel, 2).invoke(this) }
        }
    }
}
