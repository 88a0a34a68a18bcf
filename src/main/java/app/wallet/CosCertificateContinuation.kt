/*
 * Fetches COS credential data through the view model's API and reports on EventEmitter: first an
 * EmptyResult start event, then either one ErrorResult for the first failing check, or
 * SuccessResult followed by the callback. The checks run in order (null response, unsuccessful raw
 * status, null body, body code not "200"), and each one returns early.
 */
package app.wallet

import app.events.ErrorResult
import app.events.EmptyResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

/**
 * 获取 COS 凭证：依次发出开始、失败或成功事件，成功且有数据时回调。
 *
 * @param viewModel 提供仓库与接口的 ViewModel。
 * @param callback  成功路径的数据回调。
 */
suspend fun fetchCosCertificate(
    viewModel: RealAuthViewModel,
    callback: (CosCertificateData) -> Unit,
) {
    try {
        EventEmitter.emitEvent(EmptyResult)

        val response = viewModel.repository.api.getCosCertificate()
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", EmptyResult))
            return
        }

        val status = response.raw()
        if (!status.isSuccessful) {
            EventEmitter.emitEvent(ErrorResult(status.code.toString(), "Error code: ${status.code}", EmptyResult))
            return
        }

        val body = response.body()
        if (body == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
            return
        }

        if (body.code != "200") {
            // A null body.code also lands here and is reported as "10003". For example, code "500"
            // with a null msg yields ErrorResult("500", "Response body return error",
            // EmptyResult).
            EventEmitter.emitEvent(ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", EmptyResult))
            return
        }

        EventEmitter.emitEvent(SuccessResult())
        // Null data still counts as success; in that case the callback is skipped.
        body.data?.let(callback)
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", EmptyResult))
    }
}
