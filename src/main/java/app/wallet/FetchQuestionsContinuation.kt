/*
 * Requests one page of feedback questions, chosen by pager, and stores it in the view model's
 * questionsItems, reporting the outcome through EventEmitter. The response is checked for null,
 * non-2xx status, null body and business code in that order. Each failure emits an ErrorResult
 * with a distinct code ("10000", the HTTP status, "10001", or the body's code falling back to
 * "10003") and returns without touching uiState. A thrown exception is reported as "10002".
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
 * 请求问题反馈列表，成功后写入 FeedbackViewModel 的 UI 状态
 * @param pager 页码
 */
suspend fun FeedbackViewModel.fetchQuestions(pager: Int) {
    try {
        // -501 是否也按成功处理
        val acceptMinus501 = false
        // 0. 请求前先发射事件源
        EventEmitter.emitEvent(ApiErrorSource)
        // 1. 调用Repository获取数据（仅负责调用实现类）
        val response = repository.service.getFeedbackList(pager)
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
        // A 2xx reply can still have an empty body, which Retrofit returns as null; it is reported
        // as "10001" and never reaches the business-code check.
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
                // Each call overwrites questionsItems with the requested page only, so fetching
                // pager 2 replaces the page 1 items instead of appending to them.
                it.copy(questionsItems = data.data as List<HotMatterItemData>?) // 更新问题反馈数据
            }
        } else {
            // 8. 业务码错误：发射错误事件（提取data中的业务码和消息）
            val errorResult = ErrorResult(
                code = data.code ?: "10003",
                message = data.msg ?: "Response body return error",
                source = ApiErrorSource
            )
            // A "-501" code is treated as an error here because acceptMinus501 is false; a body
            // whose code is null is reported as "10003" with its msg or the fallback message.
            EventEmitter.emitEvent(errorResult) // 发射错误事件到全局通道
        }
    } catch (e: Exception) {
        // 9. 捕获异常
        val errorResult = ErrorResult(
            code = "10002",
            message = "Network call failed: ${e.message}",
            source = ApiErrorSource
        )
        // The exception text goes into the message, so a failed call shows up as "Network call
        // failed: " followed by that exception's message.
        EventEmitter.emitEvent(errorResult) // 发射错误事件到全局通道
    }
}
