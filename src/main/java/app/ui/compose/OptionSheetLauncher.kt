/*
 * Acts as a zero-argument callback that opens the sheet with an OptionSelectContent body and
 * forwards index, options and the view model unchanged. Modes 0 to 2 pass through, and any other
 * mode becomes 3, the annual income branch. index is only read once the content is invoked.
 */
package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState

class OptionSheetLauncher(
    private val index: Int,
    private val mode: Int,
    private val viewModel: EditUserInfoViewModel,
    private val options: List<String>,
    private val state: ContentVisibilityState
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> state.show { OptionSelectContent(index, 0, viewModel, options, state).invoke(this) }
            1 -> state.show { OptionSelectContent(index, 1, viewModel, options, state).invoke(this) }
            2 -> state.show { OptionSelectContent(index, 2, viewModel, options, state).invoke(this) }
            else -> state.show { OptionSelectContent(index, 3, viewModel, options, state).invoke(this) }
        }
    }
}
