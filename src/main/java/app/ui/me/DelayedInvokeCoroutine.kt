/*
 * A suspend callback for a coroutine launch: it waits 500 ms, then calls onResult once.
 */
package app.ui.me

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 协程：延迟500ms执行回调
 */
data class DelayedInvokeCoroutine(
    private val onResult: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        onResult.invoke()
    }
}
