package app.ui.me

import android.content.Context
import com.zennovo.velnolix.common.utils.openNotificationSettings
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.TaskStatus
import com.zennovo.velnolix.data.TaskType
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import app.events.EmptyResult
import app.nav.AppUiState

/**
 * Click handler for a task item: pending tasks run their action,
 * finished tasks are claimed through the view model.
 */
class TaskItemClickHandler : (TaskItem) -> Unit {
    /**
     * Set once by the constructor and never changed, so one handler always follows the same
     * branch.
     */
    val mode: Int
    val onTodoAction: (TaskType) -> Unit
    val viewModel: TaskViewModel
    val context: Context
    val uiState: AppUiState

    /**
     * Both constructors take the same four types; only their order tells them apart and picks the
     * mode.
     */
    constructor(
        onTodoAction: (TaskType) -> Unit,
        viewModel: TaskViewModel,
        context: Context,
        uiState: AppUiState
    ) {
        mode = 1
        this.onTodoAction = onTodoAction
        this.viewModel = viewModel
        this.context = context
        this.uiState = uiState
    }

    constructor(
        context: Context,
        viewModel: TaskViewModel,
        onTodoAction: (TaskType) -> Unit,
        uiState: AppUiState
    ) {
        mode = 0
        this.context = context
        this.viewModel = viewModel
        this.onTodoAction = onTodoAction
        this.uiState = uiState
    }

    override fun invoke(item: TaskItem) {
        when (mode) {
            0 -> {
                // The first task type opens the system notification settings while pending.
                if (item.type.ordinal == 0) {
                    if (item.state == TaskStatus.TODO.type) {
                        openNotificationSettings(context)
                    } else {
                        // Claiming it only reloads the task list.
                        viewModel.fetchTask(item.taskId) { viewModel.runTask(EmptyResult) }
                    }
                } else if (item.state == TaskStatus.TODO.type) {
                    onTodoAction(item.type)
                } else if (item.state == TaskStatus.FINISHED.type) {
                    // The trailing 0 passes this handler's mode on to the reward action.
                    viewModel.fetchTask(
                        item.taskId,
                        TaskRewardAction(context, item, uiState, viewModel, 0)
                    )
                }
            }

            else -> {
                // Mode 1 has no special case for the first task type; it is treated like every
                // other type.
                if (item.state == TaskStatus.TODO.type) {
                    onTodoAction(item.type)
                } else if (item.state == TaskStatus.FINISHED.type) {
                    viewModel.fetchTask(
                        item.taskId,
                        TaskRewardAction(context, item, uiState, viewModel, 1)
                    )
                }
            }
        }
    }
}
