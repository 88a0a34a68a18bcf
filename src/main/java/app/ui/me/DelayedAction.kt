/*
 * Suspends for 500 ms, then invokes the receiver function.
 */
package app.ui.me

import kotlinx.coroutines.delay

suspend fun Function0<Unit>.DelayedAction() {
    delay(500)
    this.invoke()
}
