/*
 * Fetches the config link list from the service, reports the request and its outcome through
 * EventEmitter, and on success stores the returned links in the Singleton. The error source is
 * emitted before the call, and every ErrorResult after it carries that same source. Checks run in
 * order: null response, unsuccessful HTTP status, null body, then the body's own code. Each failed
 * check emits one ErrorResult and returns, so SuccessResult is never sent and configLink is left
 * as it was.
 */
package app.splash

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel

class SplashConfigLoader(
    private val viewModel: SplashViewModel
) {
    suspend fun load() {
        lateinit var errorSource: ApiErrorSource
        errorSource = ApiErrorSource
        // When non-zero, body code "-501" is accepted like "200"
        val pos = 0
        try {
            EventEmitter.emit(
                errorSource
            )
            val response = viewModel.service.service.getConfigLinkList()
            // A null response is reported with the local code "10000" rather than an HTTP status.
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
                return
            }

            if (!response.isSuccessful) {
                // The HTTP status becomes the error code: a 404 response emits code "404" with the
                // message "Error code: 404".
                val errorCode = response.code().toString()
                val errorMessage = "Error code: " + response.code()
                EventEmitter.emit(
                    ErrorResult(
                        errorCode,
                        errorMessage,
                        errorSource
                    )
                )
                return
            }

            val body = response.body()
            if (body == null) {
                val errorCode = "10001"
                val errorMessage = "Response body is null"
                EventEmitter.emit(
                    ErrorResult(
                        errorCode,
                        errorMessage,
                        errorSource
                    )
                )
                return
            }

            val success: Boolean
            if (body.code == "200") {
                success = true
            } else if (body.code == "-501") {
                // With pos fixed at 0 here, a "-501" body counts as a failure and goes through the
                // error branch below.
                success = pos != 0
            } else {
                success = false
            }

            if (!success) {
                                val code2 = body.code
                                // Falls back to "10003" and a default message when the body leaves
                                // code or msg null.
                                val code3 = code2 ?: "10003"
                                val msg2 = body.msg
                                val msg3 = msg2 ?: "Response body return error"
                                val event2 = ErrorResult(code3, msg3, errorSource)
                                EventEmitter.emit(event2)
                return
            }

            EventEmitter.emit(SuccessResult())

            // Null data returns after SuccessResult was already emitted, leaving configLink
            // untouched.
            val data = body.data ?: return
            val singleton = Singleton.getInstance()
            // toMutableList builds a new list before it is stored in the shared singleton.
            singleton.configLink = data.toMutableList()
        } catch (exception: Exception) {
            // Any exception from the call or the later steps becomes code "10002", with the
            // exception message appended (the text "null" when it has none).
            var errorCode = "10002"
            var errorMessage = "Network call failed: " + exception.message
            EventEmitter.emit(
                ErrorResult(
                    errorCode,
                    errorMessage,
                    errorSource
                )
            )
        }
    }
}
