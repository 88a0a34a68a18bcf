/*
 * Holds the task lists, sign-in lists and sign day.
 */
package app.signin

import com.zennovo.velnolix.data.TaskItem

data class TaskState(
    val newTask: List<TaskItem>?,
    val dayTask: List<*>?,
    val monthSigns: List<*>?,
    val weekSigns: List<*>?,
    val signDay: String?
)
