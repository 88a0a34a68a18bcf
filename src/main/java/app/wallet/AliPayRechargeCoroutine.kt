/*
 * Requests an Alipay payment for a recharge order and reports each stage through emitEvent. run()
 * first emits the caller's ResultBase. It then builds an AliPayBody query map from the order's
 * cashInId and calls the pay API. Finally it emits a SuccessResult or an ErrorResult tagged with
 * that same source. On success the response data goes on to the view model's pending paymentTask,
 * if one is set.
 */
package app.wallet

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.ResultBase
import app.events.emitEvent
import app.ui.me.MemberLoadCoroutine
import com.zennovo.velnolix.data.AliPayBody
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.launch

class AliPayRechargeCoroutine(
    private val context: ResultBase,
    private val viewModel: MemberViewModel,
    private val data: BaseData<*>
) {

    suspend fun run() {
        // "-501" only counts as success when this is non-zero
        val retryCount = 0
        try {
            emitEvent(context)
            // data.data must be a RechargeData; any other payload, or null, makes this cast throw,
            // and the catch below reports that as code "10002".
            val body = AliPayBody((data.data as RechargeData).cashInId)
            val bodyQueryMap = body.toQueryMap()
            val response = viewModel.payRepository.api.aliPay(bodyQueryMap)

            if (response == null) {
                emitEvent(
                    ErrorResult(
                        code = "10000",
                        message = "Response is null",
                        source = context
                    )
                )
                return}

            // raw() exposes the underlying HTTP response, whose isSuccessful is true only for 2xx
            // status codes; any other status takes the HTTP-error branch.
            val status = response.raw()
            if (status.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    emitEvent(
                        ErrorResult(
                            code = "10001",
                            message = "Response body is null",
                            source = context
                        )
                    )
                    return}

                // 成功！发射 SuccessResult
                if (body.code == "200" || (body.code == "-501" && retryCount != 0)) {
                    // With retryCount fixed at 0, only a body code of "200" reaches here, while
                    // "-501" and every other code take the error branch.
                    emitEvent(SuccessResult())
                    Log.i("VipViewModel", "===data: ${body.data}")

                    val task = viewModel.paymentTask
                    // When paymentTask is null, the success event is the only effect of this
                    // branch.
                    if (task != null) {
                        val result = body.data.toString()
                        task.viewModel.viewModelScope.launch {
                            @Suppress("UNCHECKED_CAST")
                            MemberLoadCoroutine(task.context, result, task.viewModel, task.callback as (Boolean) -> Unit)
                        }
                    }

                } else {
                    // A null body code falls back to "10003" and a null msg to a generic message.
                    emitEvent(
                        ErrorResult(
                            code = body.code ?: "10003",
                            message = body.msg ?: "Response body return error",
                            source = context
                        )
                    )
                    return}

            } else {
                // The HTTP status number becomes the error code, e.g. a 404 yields code "404" and
                // message "Error code: 404".
                val code = status.code
                emitEvent(
                    ErrorResult(
                        code = code.toString(),
                        message = "Error code: $code",
                        source = context
                    )
                )
                return}

        } catch (e: Exception) {
            emitEvent(
                ErrorResult(
                    code = "10002",
                    message = "Network call failed: ${e.message}",
                    source = context
                )
            )
            return}
    }

}
