/*
 * Loads the daily task list, turns each returned TaskData into a TaskItem for display, and stores
 * the list as dayTask in the view model state. Progress and failures go through EventEmitter. The
 * source event is sent first, then either a SuccessResult or an ErrorResult tagged with that
 * source. Handled failures use "10000", "10001", "10003" or the HTTP status as the code, and
 * anything thrown uses "10002". The task's state field decides both the label and the two flags of
 * each item.
 */
package app.signin

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.TaskData
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.TaskStatus
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.flow.update
import retrofit2.Response

suspend fun taskLoadAction2(source: ResultBase, viewModel: TaskViewModel) {
    try {
        app.events.EventEmitter.emitEvent(source)

            val response = viewModel.repository.service.getEverydayTasks()

            when {
                response == null -> {
                    val error = ErrorResult(
                        "10000", "Response is null",
                        source
                    )
                    app.events.EventEmitter.emitEvent(error)
                }

                !response.isSuccessful -> {
                    val code = response.code()
                    // The HTTP status becomes the code, so a 403 reply gives "403" and "Error
                    // code: 403".
                    val error = ErrorResult(
                        code.toString(), "Error code: $code",
                        source
                    )
                    app.events.EventEmitter.emitEvent(error)
                }

                else -> {
                    // The element type List<TaskData> is not checked by this cast. A mismatch
                    // shows up only when task fields are read in the loop, and that exception is
                    // caught as "10002".
                    val body = response.body() as BaseData<List<TaskData>>?
                    when {
                        body == null -> {
                            val error = ErrorResult(
                                "10001",
                                "Response body is null", source
                            )
                            app.events.EventEmitter.emitEvent(error)
                        }

                        // Only a body code of "200" is treated as success.
                        body.code == "200" || (body.code == "-501" && 0 != 0) -> {
                            EventEmitter.emitEvent(SuccessResult())
                            val tasks = mutableListOf<TaskItem>()
                            // A null data list leaves tasks empty. Null type, name or points
                            // become empty strings. The two flags after the label are always
                            // opposite: the first is true and the second false unless the state
                            // equals RECEIVE.
                            body.data?.forEach { task ->
                                tasks.add(
                                    TaskItem(
                                        task.taskId.toString(),
                                        viewModel.toTaskType(task.type ?: ""),
                                        task.name ?: "",
                                        task.points ?: "",
                                        when {
                                            task.state == TaskStatus.TODO.type -> "去完成"
                                            task.state == TaskStatus.FINISHED.type -> "待领取"  // FINISHED
                                            else -> "已领取"
                                        },
                                        task.state != TaskStatus.RECEIVE.type, // RECEIVE
                                        task.state == TaskStatus.RECEIVE.type, // RECEIVE
                                        task.state
                                    )
                                )
                            }

                            // dayTask is replaced as a whole, so a successful reply with no data
                            // clears the displayed list.
                            viewModel.viewModelState.update {
                                it.copy(
                                    dayTask = tasks,
                                )
                            }
                        }

                        else -> {
                            val error = ErrorResult(
                                body.code ?: "10003",
                                body.msg ?: "Response body return error", source
                            )
                            app.events.EventEmitter.emitEvent(error)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This also covers exceptions raised while mapping tasks or updating state, after
            // SuccessResult may already have been emitted.
            val error = ErrorResult(
                "10002",
                message = "Network call failed: ${e.message}", source
            )
            app.events.EventEmitter.emitEvent(error)
        }
    }
