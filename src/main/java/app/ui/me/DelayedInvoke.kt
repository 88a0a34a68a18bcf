/*
 * Suspends 500 ms in the calling coroutine, then runs onDelayed.
 */
package app.ui.me

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedInvoke(onDelayed: () -> Unit){
    delay(500L)
    onDelayed()
}
