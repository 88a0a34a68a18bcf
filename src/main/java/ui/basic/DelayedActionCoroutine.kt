package ui.basic

import kotlinx.coroutines.delay

/**
 * Executes an action after a one second delay (only if shouldDelay is true).
 */
suspend fun runDelayedAction(shouldDelay: Boolean, onDelayed: () -> Unit) {
    // When false, returns at once and onDelayed never runs.
    if (shouldDelay) {
        delay(1000L)
        onDelayed()
    }
}
