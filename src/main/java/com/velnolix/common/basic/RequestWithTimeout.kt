package com.velnolix.common.basic

import com.zennovo.velnolix.common.net.response.ApiError
import com.zennovo.velnolix.common.net.response.ApiException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeout

// Runs the block within 10 seconds and emits its result; a null result fails the request.
class RequestWithTimeout(val block: suspend () -> Any?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Any?>) {
        // A run past 10 * 1000 = 10000 ms throws TimeoutCancellationException rather than reaching
        // the null branch.
        withTimeout(10 * 1000L, RequestSuspendBlock(block))?.run {
            p1.emit(this)
        } ?: throw ApiException(ApiError(REQUEST_FAIL, null))
    }
}
