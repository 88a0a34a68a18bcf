/*
 * Loads the gift list through the repository service and hands it to both a caller callback and
 * the view model's state. Events follow the same order as the chat info fetch: the source first,
 * then one ErrorResult or SuccessResult. Unlike that fetch, failures leave the state untouched and
 * skip the callback.
 */
package app.chat

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import kotlinx.coroutines.flow.update
import retrofit2.Response

/** 获取礼物列表
 * [model] 指定ViewModel实例
 * [callback] 回调方法（参数为礼物结果列表）
 * */
suspend fun fetchGiftList(model: GiftViewModel, callback: (data: List<Any>?) -> Unit) {
    val eventSource = ApiErrorSource
    // Fixed at false, so body code -501 lands in the error branch along with every code other than
    // 200.
    val allowCodeMinus501 = false
    try {
        EventEmitter.emitEvent(eventSource)
        val apiResponse: Response<BaseData<List<GiftItem>>>? =
            model.repository.service.giftList()
        when {
            // 强制要求 apiResponse 非空
            apiResponse == null -> {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", eventSource))
            }

            // 强制要求 apiResponse 的原始响应是成功的
            !apiResponse.isSuccessful -> {
                val code = apiResponse.code().toString()
                EventEmitter.emitEvent(ErrorResult(code, "Error code: $code", eventSource))
            }

            // 强制要求 apiResponse.body 非空
            apiResponse.body() == null -> {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", eventSource))
            }

            // 要求 apiResponse.body.code 是 200（allowCodeMinus501 时也允许 -501）
            apiResponse.body()?.code != "200" && (apiResponse.body()?.code != "-501" || !allowCodeMinus501) -> {
                EventEmitter.emitEvent(
                    ErrorResult(
                        apiResponse.body()?.code ?: "10003",
                        apiResponse.body()?.msg ?: "Response body return error",
                        eventSource
                    )
                )
            }

            else -> {
                EventEmitter.emitEvent(SuccessResult())
                // A null body was already sent to its own branch above, so the assertion holds
                // here.
                val body = apiResponse.body()!!
                val data = body.data
                // The callback is skipped when data is null, but the state update below still runs
                // and stores null as giftList.
                if (data != null) {
                    // The callback receives the List<GiftItem> typed as List<Any>.
                    callback(data)
                }
                model.state.update { it.copy(giftList = body.data) }
            }
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(
            ErrorResult("10002", "Network call failed: ${e.message}", eventSource)
        )
    }
}
