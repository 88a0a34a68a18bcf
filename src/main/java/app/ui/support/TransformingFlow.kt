/*
 * Collects the upstream flow in one of two ways chosen by kind. Kind 0 routes every value through
 * a kind 0 FlowAdapter, using the handler as its tracker. Any other kind takes a possible
 * throwable from the upstream collection and, when one is returned, calls the handler with the
 * collector as receiver and that throwable.
 */
package app.ui.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    val upstream: Flow<Any?>,
    val handler: Any,
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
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
                val upstreamException: Throwable? =
                    U6.j0_2.h(upstream, collector)

                // A null result means no exception was reported, and the handler is not called.
                upstreamException?.let {
                    (handler as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, it)
                }
            }
        }
    }
}
