/*
 * Loads one page of official messages for ListViewModel and reports progress on EventEmitter.
 * fetchPage turns args[0] into a load-source event and emits it. It then requests the page at
 * uiStateFlow's index with pageSize items. Finally it either emits SuccessResult and returns the
 * data, or emits an ErrorResult and returns null. Construction calls restart with 45 and "1".
 */
package com.zennovo.velnolix.viewmodel.message

import app.events.DefaultLoad
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.RefreshLoad
import app.events.SuccessResult
import app.events.LoadMore
import app.flow.internal.ListViewModel
import app.remote.ServiceHolder
import com.zennovo.velnolix.data.ListData
import kotlin.coroutines.cancellation.CancellationException

class NotificationViewModel(
    val apiService: ServiceHolder,
) : ListViewModel() {

    /**
     * 获取数据
     * @param page  每页条数
     * @param args  参数，args[0] 为加载来源
     **/
    override suspend fun fetchPage(pageSize: Int, vararg args: String): ListData<Any>? {

        // 为 true 时，返回码 -501 也按成功处理
        val accept501 = false

        // args must hold at least one element, and it is read before the try, so an empty args
        // throws instead of emitting an ErrorResult.
        val sourceString = args[0]

        // Only "2" and "3" are told apart. Null or any other value, "1" included, maps to
        // DefaultLoad.
        val source = when (sourceString) {
            "2" -> RefreshLoad
            "3" -> LoadMore
            else -> DefaultLoad
        }

        try {

            EventEmitter.emitEvent(source)

            // The page number comes from the current UI state index; pageSize only sets
            // the page size.
            val response = apiService.service.getOfficialMessageList(
                mapOf(
                    "pageNum" to uiStateFlow.value.index.toString(),
                    "pageSize" to pageSize.toString(),
                )
            )

            if (response == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10000", "Response is null", source)
                )
                return null
            }

            if (response.isSuccessful) {
                val responseBody = response.body()

                if (responseBody == null) {
                    EventEmitter.emitEvent(
                        ErrorResult("10001", "Response body is null", source)
                    )
                    return null
                }
                // With accept501 false the bracket is always true, so every code but "200" fails:
                // "-501" yields ErrorResult("-501", msg), and a null code is reported as "10003".
                if (responseBody.code != "200" && (responseBody.code != "-501" || !accept501)) {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            responseBody.code ?: "10003",
                            responseBody.msg ?: "Response body return error",
                            source
                        )
                    )
                    return null
                }

                EventEmitter.emitEvent(SuccessResult())

                // The generic cast is unchecked, so element types are not verified. Data of
                // another class throws ClassCastException, which is caught and reported as
                // "10002". Null data returns null after SuccessResult has already been emitted.
                @Suppress("UNCHECKED_CAST")
                return responseBody.data as ListData<Any>?

            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        response.code().toString(),
                        "Error code: ${response.code()}",
                        source
                    )
                )
                return null
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a "10002" error.
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", source))
            return null
        }
    }

    init {
        // "1" matches neither "2" nor "3", so as a load source it means DefaultLoad.
        restart(45, "1")
    }

}
