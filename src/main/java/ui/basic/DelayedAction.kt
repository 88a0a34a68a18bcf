/*
 * Waits one second then runs action; with shouldDelay false, run does nothing.
 */
package ui.basic

import kotlinx.coroutines.delay

class DelayedAction(private val shouldDelay: Boolean, private val action: () -> Unit) {

    suspend fun run() {
        if (shouldDelay) {
            delay(1000)
            this.action()
        }
    }

}
