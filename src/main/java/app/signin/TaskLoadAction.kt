/*
 * Fetches the beginner task list through the view model's repository service and reports each
 * stage through EventEmitter. It emits the given source first, then either an ErrorResult with a
 * stage-specific code or a SuccessResult. On success, each returned item is mapped to a TaskItem,
 * and the resulting list replaces newTask in the view model state.
 */
package app.signin

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.TaskStatus
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.flow.update

//获取任务列表
suspend fun taskLoadAction(
    source: ResultBase,
    model: TaskViewModel
) {
    // When set, a body code of "-501" is handled like "200"
    val acceptMinus501 = false
    try {
        EventEmitter.emit(source)
        val response = model.repository.service.getBeginnerTasks()

        if (response == null) {
            EventEmitter.emit(ErrorResult("10000", "Response is null", source))
            return
        }

        if (!response.isSuccessful) {
            val code = response.code()
            EventEmitter.emit(ErrorResult(code.toString(), "Error code: $code", source))
            return
        }

        val body = response.body()
        if (body == null) {
            EventEmitter.emit(ErrorResult("10001", "Response body is null", source))
            return
        }

        // With acceptMinus501 false, only "200" passes; for "-501" the inner clause is still true,
        // so it is rejected like any other code.
        if (body.code != "200" && (body.code != "-501" || !acceptMinus501)) {
            EventEmitter.emit(
                ErrorResult(
                    body.code ?: "10003",
                    body.msg ?: "Response body return error",
                    source
                )
            )
            return
        }

        // SuccessResult goes out before the mapping, so an exception while mapping also emits a
        // 10002 error after the success event.
        EventEmitter.emit(SuccessResult())

        val list = ArrayList<TaskItem>()
        body.data?.forEach { item ->
            val task = TaskItem(
                item.taskId.toString(),
                model.toTaskType(item.type ?: ""),
                item.name ?: "",
                item.points ?: "",
                if (item.state == TaskStatus.TODO.type) {
                    "去完成"
                } else if (item.state == TaskStatus.FINISHED.type) {
                    "待领取"
                } else {
                    "已领取"
                },
                item.state != TaskStatus.RECEIVE.type,
                item.state == TaskStatus.RECEIVE.type,
                item.state
            )
            list.add(task)
        }
        // Only newTask is replaced; the other state fields are kept by copy.
        model.viewModelState.update {
            it.copy(
                newTask = list
            )
        }
    } catch (e: Exception) {
        // This catch also takes CancellationException, which is reported as 10002 instead of
        // propagating.
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", source))
    }
}
