/*
 * Wraps a suspend block as a function taking a coroutine scope, so it can be run where a
 * scope-receiving block is expected.
 */
package com.velnolix.common.basic

import kotlinx.coroutines.CoroutineScope

class RequestSuspendBlock(val block: suspend () -> Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(p1: CoroutineScope): Any? {
        // The scope argument is ignored; the block's result, null included, is returned unchanged.
        return block()
    }
}
