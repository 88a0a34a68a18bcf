/*
 * Runs the real-name auth upload request inside the caller's coroutine and reports the outcome
 * through EventEmitter: ApiErrorSource goes out first, then either SuccessResult or an ErrorResult
 * tagged with that source. The callback receives the returned data string only when the body code
 * is "200" and data is non-null.
 */
package app.wallet

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

suspend fun realAuthUpload(
    model: RealAuthViewModel,
    imagePath: String,
    avatarUrl: String,
    authUrl: String,
    callback: (String) -> Unit
) {
    val r = ApiErrorSource
    try {
        EventEmitter.emitEvent(r)
        val response = model.repository.api.queryAuth(avatarUrl, imagePath, authUrl)
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", r))
            return
        }
        // The HTTP status is read before the success check, so a non-2xx reply such as 404 becomes
        // an ErrorResult with code "404".
        val errorCode = response.code()
        if (!response.isSuccessful) {
            EventEmitter.emitEvent(ErrorResult(errorCode.toString(), "Error code: $errorCode", r))
            return
        }
        val responseBody = response.body()
        if (responseBody == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", r))
            return
        }
        if (responseBody.code == "200") {
            EventEmitter.emitEvent(SuccessResult())
            // If data is null the function returns here, after SuccessResult was already emitted,
            // so the callback is never called.
            callback(responseBody.data ?: return)
        } else {
            val errorCode = responseBody.code ?: "10003"
            val msg = responseBody.msg ?: "Response body return error"
            EventEmitter.emitEvent(ErrorResult(errorCode, msg, r))
            return
        }
    } catch (e: Exception) {
        // Every Exception becomes code 10002, including coroutine cancellation, since
        // CancellationException is an Exception subclass.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", r))
    }
}
