/*
 * Calls isRegistrationInformation on the service, reports the request through EventEmitter with
 * the same checks and error codes as the config loader, then applies the result to the view model
 * or shows a toast. The try block is an expression: it yields the checked body on success and null
 * after an exception. Every other failure returns from run() directly. Only a non-null body
 * reaches the final step, which sets flag from data on "200" or toasts msg when fail is set.
 */
package app.splash

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.flow.update

class SplashStartupTask(
    private val context: Context,
    private val viewModel: SplashViewModel
) {
    suspend fun run() {
        var errorSource: ApiErrorSource
        errorSource = ApiErrorSource
        // When non-zero, body code "-501" is accepted like "200"
        val pos = 1
        val successResponse =         try {
            EventEmitter.emit(
                errorSource
            )
            val response = viewModel.service.service.isRegistrationInformation()
            if (response == null) {
                val errorCode = "10000"
                val errorMessage = "Response is null"
                EventEmitter.emit(
                    ErrorResult(
                        errorCode,
                        errorMessage,
                        errorSource
                    )
                )
                // This return leaves run() itself, not just the try, so the final block never sees
                // this case.
                return
            }

            if (!response.isSuccessful) {
                val errorCode2 = response.code().toString()
                val errorMessage2 = "Error code: " + response.code()
                EventEmitter.emit(
                    ErrorResult(
                        errorCode2,
                        errorMessage2,
                        errorSource
                    )
                )
                return
            }

            val body = response.body()
            if (body == null) {
                val errorCode3 = "10001"
                val errorMessage3 = "Response body is null"
                EventEmitter.emit(
                    ErrorResult(
                        errorCode3,
                        errorMessage3,
                        errorSource
                    )
                )
                return
            }

            val success: Boolean
            if (body.code == "200") {
                success = true
            } else if (body.code == "-501") {
                // pos is 1 here, so a "-501" body is accepted, SuccessResult is emitted and the
                // body flows on to the check at the end.
                success = pos != 0
            } else {
                success = false
            }

            if (!success) {
                                val code2 = body.code
                                val code3 = code2 ?: "10003"
                                val msg2 = body.msg
                                val msg3 = msg2 ?: "Response body return error"
                                val event2 = ErrorResult(code3, msg3, errorSource)
                                EventEmitter.emit(event2)
                return
            }

            EventEmitter.emit(SuccessResult())
            // As the last expression of the try, the checked body becomes successResponse.
            body
        } catch (exception: Exception) {
            var errorCode4 = "10002"
            var errorMessage4 = "Network call failed: " + exception.message
            EventEmitter.emit(
                ErrorResult(
                    errorCode4,
                    errorMessage4,
                    errorSource
                )
            )
            // The catch yields null, so the final block is skipped once the ErrorResult is sent.
            null
        }

        if (successResponse != null) {
            // Only "200" and accepted "-501" bodies get here; "200" sets flag to data, storing
            // false when data is null.
            if (successResponse.code == "200") {
                viewModel.flag.update { successResponse.data ?: false }
            } else if (successResponse.fail) {
                successResponse.msg?.let { context.toastOnUi(it) }
            }
        }
    }
}
