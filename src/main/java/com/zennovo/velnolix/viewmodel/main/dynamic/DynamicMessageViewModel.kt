/*
 * Loads the dynamic-notice list page by page for ListViewModel. fetchPage maps its first filter to
 * an event source, reports progress and outcome through EventEmitter, and returns the page data or
 * null. Each failure emits an ErrorResult tagged with that source before returning null.
 */
package com.zennovo.velnolix.viewmodel.main.dynamic

import com.zennovo.velnolix.data.DynamicBody
import com.zennovo.velnolix.data.ListData
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.LoadMore
import app.events.RefreshLoad
import app.events.SuccessResult
import app.flow.internal.ListViewModel
import app.remote.ServiceHolder
import kotlin.coroutines.cancellation.CancellationException

class DynamicMessageViewModel(val repository: ServiceHolder) : ListViewModel() {
    init {
        // Starts with a page size of 20 and filter "1", which the when in fetchPage sends to the
        // else branch, ApiErrorSource.
        this.restart(20, "1")
    }



    /**
     *  重写核心方法：执行网络分页请求
     */
    override suspend fun fetchPage(pageSize: Int, vararg filters: String): ListData<Any>? {
        // This line runs outside the try, so a call with no filters throws
        // ArrayIndexOutOfBoundsException to the caller instead of emitting an error.
        val key = filters[0]
        val pageSource = when (key) {
            "2" -> RefreshLoad
            "3" -> LoadMore
            else -> ApiErrorSource
        }

        try {
            EventEmitter.emitEvent(pageSource)

            // 1. 调用网络
            val params = DynamicBody(
                pageSize, uiState.value.index
            ).toQueryMap()
            val response = repository.service.getDynamicNoticePage(params)

            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null",pageSource))
                return null
            }

            // 2. 处理网络错误 (HTTP 非 2xx)
            if (!response.isSuccessful) {
                // An HTTP 404, for example, becomes code "404" with the message "Error code: 404".
                val errorCodeStr = "${response.code()}"
                EventEmitter.emitEvent(ErrorResult(errorCodeStr, "Error code: ${response.code()}",pageSource))
                return null
            }

            // 3. 解析业务对象
            val dataObj = response.body() ?: run {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null",pageSource))
                return null
            }

            // 4. 处理业务错误 (后端 code != 200)
            if (dataObj.code != "200") {
                EventEmitter.emitEvent(ErrorResult(
                    dataObj.code ?: "10003",
                    dataObj.msg ?: "Response body return error",pageSource
                ))
                return null
            }

            // 5. 成功返回列表数据
            EventEmitter.emitEvent(SuccessResult())
            // This cast is unchecked, so the elements are not checked here.
            return dataObj.data as ListData<Any>?

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // as failure 10002.
            if (e is CancellationException) throw e
            // 6. 捕获异常并上报错误
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}",pageSource))
            return null
        }
    }
}
