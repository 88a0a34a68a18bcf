/*
 * Requests the hot-question list from the feedback service and stores it in the view model's
 * hotMatterItems, reporting the outcome through EventEmitter. The response is checked in order for
 * a null response, a non-2xx HTTP status, a null body and then the business code. The first
 * failing check emits an ErrorResult with its own code and returns, so the list already in uiState
 * stays as it was. Only business code "200" emits SuccessResult and replaces the list.
 */
package app.wallet

import com.zennovo.velnolix.data.HotMatterItemData

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import kotlinx.coroutines.flow.update

/**
 * 请求热门问题列表，成功后写入 FeedbackViewModel 的 UI 状态
 */
suspend fun FeedbackViewModel.fetchHotList() {
    try {
        // -501 是否也按成功处理
        val acceptMinus501 = false
        // 0. 请求前先发射事件源
        EventEmitter.emitEvent(ApiErrorSource)
        // 1. 调用接口
        val response = repository.service.getHostFeedbackList()
        // 2. 校验HTTP层响应是否为空
        if (response == null) {
            val errorResult = ErrorResult(
                code = "10000",
                message = "Response is null",
                source = ApiErrorSource
            )
            EventEmitter.emitEvent(errorResult) // 发射错误事件
            return
        }
        // 3. 先判断 status 状态码（处理非2xx的HTTP层错误，如404/500）
        val status = response.raw()
        // isSuccessful holds only for statuses 200 to 299, so a 404, for example, becomes an
        // ErrorResult with code "404" and message "Error code: 404".
        if (!status.isSuccessful) {  // 非2xx为HTTP层错误
            val errorResult = ErrorResult(
                code = "${status.code}", // HTTP状态码（如404/401/500）
                message = "Error code: ${status.code}",
                source = ApiErrorSource
            )
            EventEmitter.emitEvent(errorResult) // 发射错误事件到全局通道
            return
        }
        // 4. 校验data字段是否为空（避免空指针）
        val data = response.body()
        if (data == null) {
            val errorResult = ErrorResult(
                code = "10001",
                message = "Response body is null",
                source = ApiErrorSource
            )
            EventEmitter.emitEvent(errorResult) // 发射错误事件
            return
        }
        // 5. 校验data内部的code业务码（200为成功）
        if (data.code == "200" || (data.code == "-501" && acceptMinus501)) {
            // 6. 业务码成功：发射成功事件
            val successResult = SuccessResult()
            EventEmitter.emitEvent(successResult) // 发射成功事件到全局通道
            // 7. 提取具体业务数据
            Log.d("feedbackHotList", "===$data")
            uiState.update {
                // The whole list is replaced rather than merged, and a null data field sets
                // hotMatterItems to null.
                it.copy(hotMatterItems = data.data as List<HotMatterItemData>?) // 更新热门信息数据
            }
        } else {
            // 8. 业务码错误：发射错误事件（提取data中的业务码和消息）
            val errorResult = ErrorResult(
                code = data.code ?: "10003",
                message = data.msg ?: "Response body return error",
                source = ApiErrorSource
            )
            // Because acceptMinus501 is false, a body code of "-501" lands here and is emitted as
            // code "-501"; a null code falls back to "10003".
            EventEmitter.emitEvent(errorResult) // 发射错误事件到全局通道
        }
    } catch (e: Exception) {
        // 9. 捕获异常
        val errorResult = ErrorResult(
            code = "10002",
            message = "Network call failed: ${e.message}",
            source = ApiErrorSource
        )
        // Failures thrown by the request or by the checks above end here, with the exception's
        // message appended after "Network call failed: ".
        EventEmitter.emitEvent(errorResult) // 发射错误事件到全局通道
    }
}
