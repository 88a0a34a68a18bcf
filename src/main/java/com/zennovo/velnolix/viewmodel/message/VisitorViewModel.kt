/*
 * Fetches one page of a user's visitor log the same way: args[0] chooses the load-source event,
 * args[1] supplies userId, and pageNum comes from uiStateFlow's index. Each request emits the
 * source event first, then either SuccessResult with the page data or an ErrorResult with a
 * server, HTTP or local code.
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

class VisitorViewModel(
    val apiService: ServiceHolder,
) : ListViewModel() {

    override suspend fun fetchPage(pageSize: Int, vararg args: String): ListData<Any>? {

        // 为 true 时，返回码 -501 也按成功处理
        val accept501 = false

        val sourceString = args[0]

        val source = when (sourceString) {
            "2" -> RefreshLoad
            "3" -> LoadMore
            else -> DefaultLoad
        }
        // args needs at least two elements; like args[0], this is read before the try, so a
        // shorter args throws rather than emitting an ErrorResult.
        val userId = args[1]

        try {

            EventEmitter.emitEvent(source)


            val response = apiService.service.getVisitorLogList(
                mapOf(
                    "pageNum" to uiStateFlow.value.index.toString(),
                    "pageSize" to pageSize.toString(),
                    "userId" to (userId ?: ""),
                )
            )

            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", source))
                return null
            }

            // Non-2xx HTTP statuses go to the else branch and report the status itself, for
            // example 404 gives ErrorResult("404", "Error code: 404").
            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody == null) {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            "10001",
                            "Response body is null",
                            source )
                    )
                    return null
                }
                // Because accept501 is false, only "200" passes; "-501" and a null code are
                // errors, the latter reported as "10003".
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

                // Unchecked generic cast; a payload that is not ListData throws and is caught as
                // "10002".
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
            // Rethrown so cancellation is not reported as a network failure.
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult("10002", "Network call failed: ${e.message}", source))
            return null
        }
    }

}
