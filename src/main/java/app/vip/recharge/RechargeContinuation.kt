/*
 * Sends a recharge request through the view model's service and reports the outcome on
 * EventEmitter, either as SuccessResult or as an ErrorResult with a code. ApiErrorSource is
 * emitted first. The result is then checked in turn for a null response, a failed HTTP status, a
 * null body and a business code other than "200", and each failure stops with its own code. Only a
 * success whose data carries a non-empty cashInId goes on to the payment step, which aliPayRequest
 * builds.
 */
package app.vip.recharge

import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.launch

// 发起充值请求，成功且返回 cashInId 时在 viewModelScope 中继续处理支付
suspend fun rechargeWithNotify(model: VipViewModel, body: CallRechargeBody) {
    // 为 true 时业务码 "-501" 也按成功处理
    val acceptMinus501 = false
    try {
        // Emitting the source before the request puts it ahead of every result event this call
        // sends.
        EventEmitter.emit(ApiErrorSource)
        val response = model.serviceHolder.service.rechargeMoney(body.toQueryMap())
        // 1. 检查HTTP响应是否成功
        if (response == null) {
            // Codes "10000" to "10003" are local codes for failures that have no server code, and
            // nothing else is emitted after this one.
            EventEmitter.emit(ErrorResult("10000", "Response is null", ApiErrorSource))
            return
        }
        if (response.isSuccessful) {
            val data = response.body()
            // 2. 检查业务响应体
            if (data != null) {
                // While acceptMinus501 is false, only "200" passes, and "-501" takes the error
                // branch with its own code.
                if (data.code == "200" ||
                    (data.code == "-501" && acceptMinus501)
                ) {
                    EventEmitter.emit(SuccessResult())
                    // 3. 处理业务数据
                    data.data?.let { rechargeData: RechargeData ->
                        rechargeData.cashInId?.let { cashInId ->
                            if (cashInId.isNotEmpty()) {
                                // The Alipay order request runs in the view model's scope and is
                                // not awaited, so this function returns before it finishes. It
                                // only starts for a non-empty cashInId, which it reads from data.
                                model.viewModelScope.launch(block = aliPayRequest(ApiErrorSource, model, data))
                            }
                        }
                    }
                } else {
                    // A null code falls back to "10003" and a null msg to a fixed text, so the
                    // event always carries both.
                    EventEmitter.emit(
                            ErrorResult(
                                    data.code ?: "10003",
                                    data.msg ?: "Response body return error",
                                    ApiErrorSource
                            )
                    )
                }
            } else {
                EventEmitter.emit(ErrorResult("10001", "Response body is null", ApiErrorSource))
            }
        } else {
            // The HTTP status becomes the code: a 404, for example, gives code "404" and message
            // "Error code: 404".
            EventEmitter.emit(
                    ErrorResult(
                            response.code().toString(),
                            "Error code: ${response.code()}",
                            ApiErrorSource
                    )
            )
        }
    } catch (e: Exception) {
        // Any Exception from the request or the emits ends here as "10002" with its message, and
        // the function returns normally.
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
    }
}
