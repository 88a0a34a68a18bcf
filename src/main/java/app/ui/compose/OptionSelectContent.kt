/*
 * Renders a single-choice dialog inside a sheet column, with the title and callbacks chosen by
 * mode. The caller supplies the option list, and the option at index is shown as the current
 * choice. Each branch pairs a DismissLambda, remembered per sheet state, with a selection callback
 * built from the sheet state and the view model.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks.DispatchLambda
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState
import ui.dialog.edit.Content as ConfigSelectionDialog

// Sheet content for a single-choice option list; mode picks height, relationship status, education or annual income
class OptionSelectContent(
    private val index: Int,
    private val mode: Int,
    private val viewModel: EditUserInfoViewModel,
    private val options: List<String>,
    private val state: ContentVisibilityState
) {
    @Composable
    fun invoke(p: ColumnScope) {
        when (mode) {
            0 -> {
                // index must lie within options. For example, index 2 of a five-item list
                // preselects the third entry, while an index outside the list throws
                // IndexOutOfBoundsException.
                val selectedOption = options[index]
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        4
                    )
                }
                val lambda2 = TextFieldUpdater(state, viewModel, 2)
                // Height is the only branch that passes a unit string, and it uses positional
                // arguments. The other branches name their parameters and leave the unit out.
                ConfigSelectionDialog(
                    "cm",
                    "选择身高",
                    selectedOption,
                    options,
                    lambda,
                    lambda2
                )
            }

            1 -> {
                val selectedOption = options[index]
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        5
                    )
                }
                // Relationship status selects through DispatchLambda, which also gets the options
                // list, not TextFieldUpdater.
                val lambda2 = DispatchLambda(
                    state,
                    options,
                    viewModel,
                    13
                )
                // onChange wraps lambda2 in a new lambda that forwards each chosen value to it.
                ConfigSelectionDialog(
                    title = "选择感情状态",
                    origin = selectedOption,
                    list = options,
                    cancel = lambda,
                    onChange = { lambda2(it) }
                )
            }

            2 -> {
                val selectedOption = options[index]
                // The dismiss codes across the branches are 4, 5, 6 and 10, and the updater codes
                // are 2, 3 and 6. Each number goes to its own constructor.
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        6
                    )
                }
                val lambda2 = TextFieldUpdater(state, viewModel, 3)
                ConfigSelectionDialog(
                    title = "选择学历",
                    origin = selectedOption,
                    list = options,
                    cancel = lambda,
                    onChange = lambda2
                )
            }

            else -> {
                val selectedOption = options[index]
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        10
                    )
                }
                // Here TextFieldUpdater gets 6, while the DismissLambda code 6 belongs to the
                // education branch. Equal numbers in the two callbacks do not link branches.
                val lambda2 = TextFieldUpdater(state, viewModel, 6)
                ConfigSelectionDialog(
                    title = "选择年收入",
                    origin = selectedOption,
                    list = options,
                    cancel = lambda,
                    onChange = lambda2
                )
            }
        }
    }
}
