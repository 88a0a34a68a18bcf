/*
 * Renders task calendar content from a task state and view model: kind 0 shows the calendar
 * section, any other kind the week view.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import app.signin.TaskStateUiState
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel

class TaskContentLambda(
    val state: TaskStateUiState,
    val viewModel: TaskViewModel,
    val changedFlags: Int,
    val kind: Int
) {

    @Composable
    fun invoke() {
        when (kind) {
            0 -> CalendarSection(state, viewModel)
            else -> CalendarWeek(state, viewModel)
        }
    }
}
