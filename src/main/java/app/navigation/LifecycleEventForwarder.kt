/*
 * Observes a lifecycle and forwards each event to one of two owners chosen by kind: a
 * NavController whose back stack follows the host state, or a StartTracker whose flag follows
 * start and stop. The owner must match the kind, or the cast throws ClassCastException.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEventForwarder(
    val owner: Any,
    val kind: Int,
) : LifecycleEventObserver {
    // kind 0 pushes the host lifecycle state to the back stack, any other kind tracks started/stopped
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val controller = owner as NavController
                // The target state is recorded even when no graph is set, and back stack entries
                // are updated only once a graph exists.
                controller.lastEvent = event.targetState
                if (controller.graph != null) {
                    controller.backStack.forEach { entry ->
                        entry.maxState = event.targetState
                        // The entry is capped at the new maximum state before it recomputes its
                        // own state.
                        entry.updateState()
                    }
                }
            }
            else -> {
                val tracker = owner as StartTracker
                // Every other event, such as ON_RESUME or ON_PAUSE, leaves the flag as it was.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.isStarted = false
                }
            }
        }
    }
}
