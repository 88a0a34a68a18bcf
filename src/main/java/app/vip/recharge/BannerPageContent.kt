package app.vip.recharge

import android.util.Log
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.AliPayBody
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Requests an Alipay order for the recharge in [rechargeData]. Progress and failures are
 * emitted through [EventEmitter]; the returned order data is stored as the view model's result string.
 */
fun aliPayRequest(
    startEvent: ResultBase,
    viewModel: VipViewModel,
    rechargeData: BaseData<RechargeData>
): suspend CoroutineScope.() -> Unit = {
    try {
        // The start event goes out before the request. Every error below refers back to it.
        EventEmitter.emit(startEvent)
        // "-501" counts as success only when this is set
        val acceptCodeMinus501 = false
        // If data is not a RechargeData, this cast throws and is reported as "10002".
        val query = AliPayBody((rechargeData.data as RechargeData).cashInId).toQueryMap()
        val response = viewModel.serviceHolder.service.aliPay(query)

        if (response == null) {
            EventEmitter.emit(ErrorResult("10000", "Response is null", startEvent))
        } else if (!response.isSuccessful) {
            val code = response.code()
            val message = "Error code: $code"
            EventEmitter.emit(ErrorResult(code.toString(), message, startEvent))
        } else {
            val body = response.body()
            if (body == null) {
                EventEmitter.emit(ErrorResult("10001", "Response body is null", startEvent))
            } else if (body.code != "200" && (body.code != "-501" || !acceptCodeMinus501)) {
                EventEmitter.emit(
                    ErrorResult(
                        body.code ?: "10003",
                        body.msg ?: "Response body return error",
                        startEvent
                    )
                )
            } else {
                EventEmitter.emit(SuccessResult())
                Log.i("VipViewModel", "===data: " + body.data)
                // The pay callback runs before the state update, and both get the same string form
                // of data.
                viewModel.payCallback?.invoke(body.data.toString(), body.success)
                viewModel.state.update { it.copy(resultStr = body.data.toString()) }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception raised here is reported as "10002", with its message appended.
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", startEvent))
    }
}
