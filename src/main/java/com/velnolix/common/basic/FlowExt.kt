/*
 * Runs a one-shot suspend request off the main thread and turns failures into callbacks, either as
 * a Flow or as a plain returned value.
 */
package com.velnolix.common.basic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Ref

val REQUEST_FAIL = "REQUEST_FAIL"

suspend fun <T> requestFlow(
    request: ((String, String?) -> Unit)? = null,
    block: suspend () -> T?,
    onError: ((Boolean) -> Unit)? = null
): T? {
    // Stays null when the block throws, since catch then swallows the error and nothing is
    // emitted, and also when the block itself returns null.
    val result = Ref.ObjectRef<T?>()
    requestFlowResponse(request, block, onError).collect {
        result.element = it
    }
    return result.element
}

// Runs the block on the IO dispatcher; onError is told when the request starts and ends, request receives failures.
suspend fun <T> requestFlowResponse(
    request: ((String, String?) -> Unit)? = null,
    block: suspend () -> T?,
    onError: ((Boolean) -> Unit)? = null
): Flow<T?> {
    return flow {
        emit(block())
    }.flowOn(Dispatchers.IO).onStart {
        onError?.invoke(true)
    }.catch {
        request?.invoke(REQUEST_FAIL, it.message)
    }.onCompletion {
        onError?.invoke(false)
    }
}
