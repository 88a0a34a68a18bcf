/*
 * Asks the view model's API for the auth configuration of "OPPO" with "3" and passes the returned
 * data to a StateUpdater. Progress goes to EventEmitter: first an ApiErrorSource start event, then
 * either an ErrorResult tagged with ApiErrorSource for the first failed check, or SuccessResult
 * before the callback.
 */
package app.wallet

import app.events.ErrorResult
import app.events.ApiErrorSource
import app.events.EventEmitter
import app.events.SuccessResult
import app.ui.me.StateUpdater
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

/**
 * 以参数 "OPPO"、"3" 调用 `checkOppo`，成功时回调校验结果。
 */
suspend fun checkOppoStatus(
    viewModel: RealAuthViewModel,
    callback: StateUpdater,
) {
    try {
        EventEmitter.emitEvent(ApiErrorSource)

        val response = viewModel.repository.api.checkAuthConf("OPPO", "3")
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
            return
        }

        val status = response.raw()
        if (!status.isSuccessful) {
            // For example, a 404 status is reported as ErrorResult("404", "Error code: 404",
            // ApiErrorSource).
            EventEmitter.emitEvent(ErrorResult(status.code.toString(), "Error code: ${status.code}", ApiErrorSource))
            return
        }

        val body = response.body()
        if (body == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", ApiErrorSource))
            return
        }

        if (body.code != "200") {
            EventEmitter.emitEvent(ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", ApiErrorSource))
            return
        }

        EventEmitter.emitEvent(SuccessResult())
        if (body.code == "200") {
            body.data?.let(callback::invoke)
        }
    } catch (e: Exception) {
        // Exceptions from the call end here with code "10002" and the exception message. So do
        // exceptions from the callback, which by then runs after SuccessResult was already
        // emitted.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
    }
}
