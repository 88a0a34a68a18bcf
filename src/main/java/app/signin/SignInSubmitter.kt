/*
 * Submits a sign-in for one date through the task view model's repository service and reports each
 * stage as an event on EventEmitter. run() emits ApiErrorSource first, then checks the response in
 * a fixed order: null response, HTTP status, null body, body code. It stops at the first failure
 * with a single ErrorResult whose source is ApiErrorSource. Nothing is returned, so callers learn
 * the outcome only from the emitted events and from the callback, which receives the sign-in data
 * on full success.
 */
package app.signin

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.SingInResult
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import java.util.HashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the date string sent as the only request field, along with the callback that receives the
 * returned sign-in data; each run() call issues a fresh request.
 */
class SignInSubmitter(
    private val signInDate: String,
    private val viewModel: TaskViewModel,
    private val onResultCallback: (com.zennovo.velnolix.data.SingInResult) -> Unit
) {

    /**
     * Events emitted, in order:
     * 1. before the call: ApiErrorSource
     * 2. null response: ErrorResult(code: "10000")
     * 3. unsuccessful HTTP status: ErrorResult(code: the HTTP status code)
     * 4. null response body: ErrorResult(code: "10001")
     * 5. response body code not "200": ErrorResult(code: the body code, or "10003" when missing)
     * 6. success: SuccessResult
     * Any exception: ErrorResult(code: "10002")
     */

    suspend fun run() {
        // Emitted as the opening event and reused as the source of every ErrorResult, so listeners
        // can pair any failure with this request.
        var errorSource: ResultBase = ApiErrorSource;
        // a "-501" body code is not accepted as success here
        val acceptCode501 = false
        try {
            EventEmitter.emitEvent(errorSource)

            val singInfoMap = HashMap<String, String>()
            singInfoMap["signInDate"] = signInDate


            val singInfoResponse = viewModel.repository.service.signIn(singInfoMap)
            // error case
            if (singInfoResponse == null) {
                val errorCode = "10000"
                val errorMessage = "Response is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            // Any non-success HTTP status ends the run; for example, a 404 produces
            // ErrorResult("404", "Error code: 404", ApiErrorSource).
            if (!singInfoResponse.isSuccessful) {
                val errorCode = singInfoResponse.code()
                val errorMessage = "Error code: $errorCode"
                val errorResult = ErrorResult(errorCode.toString(), errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            val singInfoSnapshot = singInfoResponse.body()
            if (singInfoSnapshot == null) {
                val errorCode = "10001"
                val errorMessage = "Response body is null"
                val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }
            // With acceptCode501 false the right side is always false, so only "200" passes; a
            // body with code "500" and a null msg yields ErrorResult("500", "Response body return
            // error").
            if (!(singInfoSnapshot.code == "200" || (singInfoSnapshot.code == "-501" && acceptCode501))) {
                val errorCode = singInfoSnapshot.code
                val errorMessage = singInfoSnapshot.msg ?: "Response body return error"
                val errorResult = ErrorResult(errorCode ?: "10003", errorMessage, errorSource)
                EventEmitter.emitEvent(errorResult)
                return
            }

            // succeed to sign in
            EventEmitter.emitEvent(SuccessResult())
            // SuccessResult has already been emitted here, so a "200" body with null data still
            // counts as success but never reaches the callback; if the callback throws, the catch
            // below also emits a 10002 error after the success event.
            if (singInfoSnapshot.code == "200") {
                val signInResult = singInfoSnapshot.data
                if (signInResult != null) {
                    onResultCallback(signInResult)
                }
            }

        } catch (excep: CancellationException) {
            // Rethrown before the general catch so that coroutine cancellation propagates instead
            // of being reported as a 10002 network failure.
            throw excep
        } catch (excep: Exception) {
            // Handle the error here
            var errorCode = "10002"
            val errorMessage = "Network call failed: $excep"
            val errorResult = ErrorResult(errorCode, errorMessage, errorSource)
            EventEmitter.emitEvent(errorResult)
        }
    }
}
