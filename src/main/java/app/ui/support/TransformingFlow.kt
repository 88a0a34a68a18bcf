package app.ui.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class TransformingFlow(
    val upstream: Flow<Any?>,
    val handler: Any,
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Shifts presses through the tracker passed in handler.
            0 -> {
                upstream.collect(
                    FlowAdapter(
                        kind = 0,
                        target = collector,
                        context = handler as InteractionTracker
                    )
                )
            }

            else -> {
                // The library's catch operator: the handler runs only when upstream throws, and it
                // is given the downstream collector as receiver, so it can still emit. Returning
                // from the handler ends collection normally.
                @Suppress("UNCHECKED_CAST")
                upstream.catch(handler as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(collector)
            }
        }
    }
}
