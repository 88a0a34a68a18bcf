/*
 * Fetches the user's info through the model's repository service and reports the outcome on
 * EventEmitter: a start event first, then an ErrorResult with its own code for each failure, or a
 * SuccessResult. On success the returned gold value is written as a string into the model's state
 * flow.
 */
package app.chat

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import kotlinx.coroutines.flow.update
import retrofit2.Response

class GiftBalanceFetcher(private val model: GiftViewModel) {

    suspend fun fetch() {
        // A body code of "-501" is only accepted when this is set
        val acceptCodeMinus501 = false

        try {
            // 1. 发送事件：请求开始
            EventEmitter.emitEvent(ApiErrorSource)

            val response: Response<BaseData<MyInfoData>>? = model.repository.service.getMyInfo()

            if (response == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10000", "Response is null", ApiErrorSource)
                )
                return
            }

            val httpStatus = response.raw()

            // isSuccessful covers HTTP codes 200 to 299, so a 404 emits ErrorResult("404", "Error
            // code: 404", ApiErrorSource) and stops.
            if (!httpStatus.isSuccessful) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        httpStatus.code.toString(),
                        "Error code: ${httpStatus.code}",
                        ApiErrorSource
                    )
                )
                return
            }

            val body: BaseData<MyInfoData>? = response.body()

            if (body == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10001", "Response body is null", ApiErrorSource)
                )
                return
            }

            if (body.code == "200" || (body.code == "-501" && acceptCodeMinus501)) {
                // Success is emitted before the state update, so a listener reacting to it may
                // still read the old gold; a null data leaves the state untouched, and a null gold
                // is stored as "0".
                EventEmitter.emitEvent(SuccessResult())
                // 2. 解析数据并更新内部 Model
                body.data?.let { data ->
                    model.state.update { currentState ->
                        currentState.copy(gold = (data.gold ?: 0).toString())
                    }
                }

            } else {
                // A 2xx response can still fail here, for example body code "500" with msg "x"
                // gives ErrorResult("500", "x", ...); null fields fall back to 10003 and a default
                // message.
                EventEmitter.emitEvent(
                    ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", ApiErrorSource)
                )
            }

        } catch (e: Exception) {
            // Any exception thrown above, including from the service call, ends here as code 10002
            // with the exception's message.
            EventEmitter.emitEvent(
                ErrorResult("10002", "Network call failed: ${e.message}",  ApiErrorSource)
            )
        }
    }
}
