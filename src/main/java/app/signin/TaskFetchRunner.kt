/*
 * Calls the service's enableNotify endpoint and, when it succeeds, lets the task view model
 * continue through runTask. run() emits DefaultLoading first, then applies the same ordered checks
 * as the other submitters: null response, HTTP status, null body, body code. At the first failure
 * it emits one ErrorResult with DefaultLoading as its source; otherwise it emits SuccessResult
 * before handing off to runTask.
 */
package app.signin

import app.events.DefaultLoading
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.LoadEvent
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import app.events.ResultBase

class TaskFetchRunner(
    private val taskModel: TaskViewModel
) {


    /**
     * Events emitted, in order:
     * 1. before the call: DefaultLoading
     * 2. null response: ErrorResult(code: "10000")
     * 3. unsuccessful HTTP status: ErrorResult(code: the HTTP status code)
     * 4. null response body: ErrorResult(code: "10001")
     * 5. response body code not "200": ErrorResult(code: the body code, or "10003" when missing)
     * 6. success: SuccessResult
     * Any exception: ErrorResult(code: "10002")
     */
    suspend fun run() {
        // Typed as LoadEvent rather than ResultBase; it is emitted as the opening event, attached
        // to each ErrorResult and passed on to runTask.
        var errorSource: LoadEvent = DefaultLoading;
        // a "-501" body code is not accepted as success here
        val acceptCode501 = false
        try {

            EventEmitter.emitEvent(errorSource)

            // Takes no request parameters, unlike the sign-in and task-completion calls.
            val taskQueryResponse = taskModel.repository.service.enableNotify()


            // error case
            if (taskQueryResponse == null) {
                val errorCode = "10000"
                val errorMessage = "Response is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            if (!taskQueryResponse.isSuccessful) {
                val errorCode = taskQueryResponse.code()
                val errorMessage = "Error code: $errorCode"
                val errorResult = ErrorResult(errorCode.toString(), errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            val taskQuerySnapshot = taskQueryResponse.body()
            if (taskQuerySnapshot == null) {
                val errorCode = "10001"
                val errorMessage = "Response body is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            // Only "200" passes because acceptCode501 is false; for example, code "-501" with msg
            // "x" yields ErrorResult("-501", "x").
            if (!(taskQuerySnapshot.code == "200" || (taskQuerySnapshot.code == "-501" && acceptCode501))) {
                val errorCode = taskQuerySnapshot.code
                val errorMessage = taskQuerySnapshot.msg ?: "Response body return error"
                val errorResult = ErrorResult(errorCode ?: "10003", errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }

            // succeeded
            EventEmitter.emitEvent(SuccessResult())

            // Runs after SuccessResult has already been emitted; an exception from runTask lands
            // in the catch below, so a 10002 error can follow the success event.
            taskModel.runTask(errorSource)

        } catch (excep: Exception) {
            // Handle the error here
            var errorCode = "10002"
            val errorMessage = "Network call failed: $excep"
            val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
            EventEmitter.emitEvent(errorResult)
        }
    }

}
