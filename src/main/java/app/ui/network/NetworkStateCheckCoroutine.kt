/*
 * Suspend block that ignores its scope and emits NetworkEvents.DefaultTipsDialog through
 * EventEmitter.
 */
package app.ui.network

import app.events.EventEmitter
import app.events.NetworkEvents
import kotlinx.coroutines.CoroutineScope

class NetworkStateCheckCoroutine : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		EventEmitter.emit(NetworkEvents.DefaultTipsDialog)
	}
}
