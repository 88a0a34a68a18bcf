/*
 * Creates a recharge order and, when the order comes back with a cashInId, starts its Alipay
 * payment. run() emits ApiErrorSource and sends the CallRechargeBody as a query map to
 * rechargeMoney. It then emits a SuccessResult or an ErrorResult with ApiErrorSource as the
 * source. With a non-empty cashInId, it launches AliPayRechargeCoroutine in the view model's
 * scope, so run() returns without waiting for the payment request.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.ResultBase
import app.events.emitEvent
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.launch

class RechargeMoneyCoroutine(
    private val viewModel: MemberViewModel,
    private val body: CallRechargeBody
) {
    /**
     * ApiErrorSource is both the first event emitted and the source passed to
     * AliPayRechargeCoroutine, so events from both steps carry it.
     */
    private val context: ResultBase = ApiErrorSource

    suspend fun run() {
        // "-501" only counts as success when this is non-zero
        val retryCount = 0
        try {
            emitEvent(context)
            val bodyQueryMap = body.toQueryMap()
            val response = viewModel.payRepository.api.rechargeMoney(bodyQueryMap)
            if (response == null) {
                emitEvent(
                    ErrorResult(
                        code = "10000",
                        message = "Response is null",
                        source = context
                    )
                )
                return
            }

            val status = response.raw()
            if (status.isSuccessful) {
                // This local body is the response and shadows the constructor's request body; the
                // launch below passes this response on.
                val body = response.body()
                if (body == null) {
                    emitEvent(
                        ErrorResult(
                            code = "10001",
                            message = "Response body is null",
                            source = context
                        )
                    )
                    return
                }

                if (body.code == "200" || (body.code == "-501" && retryCount != 0)) {
                    emitEvent(SuccessResult())

                    body.data?.let {
                        // A payload that is not RechargeData throws here after SuccessResult was
                        // already emitted, so the catch then also emits code "10002".
                        val cashInId = (it as RechargeData).cashInId
                        // A null or empty cashInId ends the flow after the success event, with no
                        // payment request.
                        if (cashInId != null && cashInId.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                // AliPayRechargeCoroutine casts this response's data to
                                // RechargeData again to build its own request.
                                AliPayRechargeCoroutine(context, viewModel, body).run()
                            }
                        }
                    }
                }else {
                    emitEvent(
                            ErrorResult(
                                code = body.code ?: "10003",
                                message = body.msg ?: "Response body return error",
                                source = context
                            )
                    )
                    return
                }
            } else {
                val code = status.code
                emitEvent(
                    ErrorResult(
                        code = code.toString(),
                        message = "Error code: $code",
                        source = context
                    )
                )
                return
            }

        }catch (e: Exception) {
            // Exceptions from the request or the cast above end here, with the exception message
            // appended to the error text.
            emitEvent(
                ErrorResult(
                    code = "10002",
                    message = "Network call failed: ${e.message}",
                    source = context
                )
            )
            return
        }
    }
}
