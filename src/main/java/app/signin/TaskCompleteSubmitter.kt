/*
 * Reports completion of one task by calling the service's receivePoints with the task id, and
 * emits ApiErrorSource first on the shared EventEmitter. The response goes through the same
 * ordered checks as the sign-in flow: null response (10000), HTTP status, null body (10001), then
 * body code, where only "200" succeeds. The first failed check emits an ErrorResult and ends the
 * run; otherwise SuccessResult is emitted and the no-argument callback runs, with no response data
 * passed on.
 */
package app.signin

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import java.util.HashMap

class TaskCompleteSubmitter(
    private val taskId: String,
    private val viewModel: TaskViewModel,
    private val onCompleteCallback: () -> Unit
) {

    suspend fun run() {
        var errorSource: ResultBase = ApiErrorSource;
        // a "-501" body code is not accepted as success here
        val acceptCode501 = false
        try {

            EventEmitter.emitEvent(errorSource)

            val completeMap = HashMap<String, String>()
            completeMap["taskId"] = taskId

            val completeResponse = viewModel.repository.service.receivePoints(completeMap)

            // error case
            if (completeResponse == null) {
                val errorCode = "10000"
                val errorMessage = "Response is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            // For example, HTTP 500 gives ErrorResult("500", "Error code: 500", ApiErrorSource).
            if (!completeResponse.isSuccessful) {
                val errorCode = completeResponse.code()
                val errorMessage = "Error code: $errorCode"
                val errorResult = ErrorResult(errorCode.toString(), errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            val completeSnapshot = completeResponse.body()
            if (completeSnapshot == null) {
                val errorCode = "10001"
                val errorMessage = "Response body is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            // A missing body code falls back to "10003" and a missing msg falls back to a fixed
            // text, so the error event always carries both values.
            if (!(completeSnapshot.code == "200" || (completeSnapshot.code == "-501" && acceptCode501))) {
                val errorCode = completeSnapshot.code
                val errorMessage = completeSnapshot.msg ?: "Response body return error"
                val errorResult = ErrorResult(errorCode ?: "10003", errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }

            // succeed to complete task
            EventEmitter.emitEvent(SuccessResult())

            // call after completion
            onCompleteCallback()

        } catch (excep: Exception) {
            // Handle the error here
            var errorCode = "10002"
            // Also reached when onCompleteCallback throws after SuccessResult was emitted, so
            // listeners may see success followed by this 10002 error; the message embeds the
            // exception's toString().
            val errorMessage = "Network call failed: $excep"
            val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
            EventEmitter.emitEvent(errorResult)
        }
    }

}
