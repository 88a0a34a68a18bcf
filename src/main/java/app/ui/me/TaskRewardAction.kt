/*
 * Builds a reward message from the task's reward and the logged-in user's sex, shows it as a
 * centered toast, then asks the task view model to reload.
 */
package app.ui.me

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.events.EmptyResult
import app.nav.AppUiState
import app.signin.taskLoadAction2
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.launch

// Shows the reward toast for a finished task and refreshes the task list.
class TaskRewardAction(
    private val context: Context,
    private val taskItem: TaskItem,
    private val userSource: AppUiState,
    private val taskViewModel: TaskViewModel,
    private val kind: Int
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        // Both branches build the same message; kind 0 reloads through runTask directly, and every
        // other kind launches taskLoadAction2 in the view model's scope.
        when (kind) {
            0 -> {
                val builder = StringBuilder("恭喜你获得").append(taskItem.reward)
                val data = userSource.currentLoginData()
                // sex 0 picks the first unit; any other value, or null login data, picks the
                // second. Example: reward 50 with sex 0 gives 恭喜你获得50积分奖励.
                val rewardUnit = if (data?.sex == 0) "积分" else "金币"
                val message = builder.append(rewardUnit).append("奖励").toString()
                context.toastOnCenterUi(message)
                taskViewModel.runTask(EmptyResult)
            }
            else -> {
                val builder = StringBuilder("恭喜你获得").append(taskItem.reward)
                val data = userSource.currentLoginData()
                val rewardUnit = if (data?.sex == 0) "积分" else "金币"
                val message = builder.append(rewardUnit).append("奖励").toString()
                context.toastOnCenterUi(message)
                // launch returns at once, so the reload can still be running after invoke has
                // returned.
                taskViewModel.viewModelScope.launch { taskLoadAction2(EmptyResult, taskViewModel) }
            }
        }
    }
}
