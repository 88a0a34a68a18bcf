/*
 * Carries the same task and sign-in fields as TaskState, for UI use.
 */
package app.signin

import com.zennovo.velnolix.data.TaskItem

data class TaskStateUiState(
    val newTask: List<TaskItem>?,
    val dayTask: List<*>?,
    val monthSigns: List<*>?,
    val weekSigns: List<*>?,
    val signDay: String?
)
