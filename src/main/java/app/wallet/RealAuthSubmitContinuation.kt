/*
 * Passes the given authType and authValue to the API's realNameAuth call and, when the body code
 * is "200", hands any returned RealAuthData to the FaceVerifyResultHandler. EventEmitter first
 * receives an ApiErrorSource event. Each failed check then emits one ErrorResult tagged
 * ApiErrorSource and returns, so the handler runs only after SuccessResult.
 */
package app.wallet

import app.events.ErrorResult
import app.events.ApiErrorSource
import app.events.EventEmitter
import app.events.SuccessResult
import app.ui.me.FaceVerifyResultHandler
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

/**
 * 提交实名认证的 authType/authValue，成功时把返回的 [RealAuthData] 交给 [FaceVerifyResultHandler]。
 */
suspend fun submitRealAuth(
    viewModel: RealAuthViewModel,
    authType: String,
    authValue: String,
    callback: FaceVerifyResultHandler,
) {
    try {
        EventEmitter.emitEvent(ApiErrorSource)

        val response = viewModel.repository.api.realNameAuth(authType, authValue)
        // A null response is reported as code "10000" without reading the status or the body.
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
            return
        }

        val status = response.raw()
        // The failure reports status.code as both the error code and the message.
        if (!status.isSuccessful) {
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
        body.data?.let(callback::invoke)
    } catch (e: Exception) {
        // Because the callback runs inside the try, a throw from the handler emits a "10002" error
        // right after SuccessResult.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
    }
}
