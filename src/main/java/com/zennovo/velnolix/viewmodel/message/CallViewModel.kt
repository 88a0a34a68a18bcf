/*
 * Loads the call log page by page through the ListViewModel fetchPage hook. fetchPage maps the
 * first extra argument to a load event and requests the page given by the current list index. It
 * announces the start and the outcome of each load on EventEmitter. Every failure emits an
 * ErrorResult tagged with that event and returns null, so the caller gets either a page or null.
 */
package com.zennovo.velnolix.viewmodel.message

import app.flow.internal.ListViewModel
import app.remote.ServiceHolder
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.EventEmitter
import app.events.LoadEvent
import app.events.DefaultLoad
import app.events.RefreshLoad
import app.events.LoadMore
import com.zennovo.velnolix.data.ListData
import kotlin.coroutines.cancellation.CancellationException

class CallViewModel(private val repository: ServiceHolder): ListViewModel() {
    init {
        // Starts the first load with 15 items per page and extra "1", which fetchPage reads as
        // DefaultLoad.
        restart(15, "1")
    }

    override suspend fun fetchPage(pageSize: Int, vararg extra: String): ListData<Any>? {
        var handler: LoadEvent = DefaultLoad
        // extra must hold at least one value. Any code other than 1, 2 or 3 keeps DefaultLoad.
        when(extra[0]){
            "1"->{ handler=DefaultLoad }
            "2"->{ handler=RefreshLoad }
            "3"->{ handler=LoadMore }
        }
        return try {
            // announce the start of this load
            EventEmitter.emitEvent(handler)
            // With list index 1 and page size 15, the query becomes pageNum=1 and pageSize=15.
            val pageNum = uiStateFlow.value.index.toString()
            val size = pageSize.toString()
            val params = mapOf(
                "pageNum" to pageNum,
                "pageSize" to size
            )
            val response = repository.service.getCallLogList(params)
            if(response==null){
                // Error codes: 10000 means no response, 10001 an empty body, 10002 a thrown
                // exception, and 10003 a server error that sent no code of its own. An HTTP
                // failure such as 404 is reported with its status code.
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", handler))
                return null
            }
            val code = response.code()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", handler))
                    null
                } else {
                    when(body.code){
                        "200" -> {
                            EventEmitter.emitEvent(SuccessResult())
                            @Suppress("UNCHECKED_CAST")
                            body.data as ListData<Any>?
                        }
                        else -> {
                            EventEmitter.emitEvent(ErrorResult(
                                body.code ?: "10003",
                                body.msg ?: "Response body return error",
                                handler
                            ))
                            null
                        }
                    }
                }
            } else {
                EventEmitter.emitEvent(ErrorResult(code.toString(), "Error code: ${code}", handler))
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // network error.
            throw e
        } catch (e: Exception) {
            // Any other thrown exception becomes error 10002 with its message.
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", handler))
            null
        }
    }
}
