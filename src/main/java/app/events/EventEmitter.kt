package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every caller shares one static flow. Counted event types raise activeCount before they are
 * emitted, and NetworkEvents leaves it alone. Any other type lowers it and is dropped unless the
 * count lands on zero.
 */
object EventEmitter {
    @JvmField
    val eventFlowRef: MutableSharedFlow<ResultBase>

    @JvmField
    val eventFlow: MutableSharedFlow<ResultBase>

    @JvmField
    var activeCount: Int = 0

    init {
        val m = MutableSharedFlow<ResultBase>(replay = 1)
        eventFlow = m
        eventFlowRef = m
    }

    @JvmStatic
    suspend fun emit(event: ResultBase) {
        val isEmptyResult = event is EmptyResult
        val flow = eventFlow

        if (isEmptyResult) {
            activeCount++
            flow.emit(event)
            return
        }
        if (event is LoadEvent) {
            activeCount++
        } else if (event is NetworkEvents) {
            flow.emit(event)
            return
        } else {
            // any other event is only emitted once the count drops back to zero
            activeCount--
            // A decrement from zero gives -1, so that event is dropped as well.
            if (activeCount != 0) {
                return
            }
        }
        flow.emit(event)
    }

    /** The same as [emit]. */
    @JvmStatic
    suspend fun emitEvent(event: ResultBase) = emit(event)

    /** Replaces the current event without counting, e.g. with [InitialResult] once it was shown. */
    @JvmStatic
    suspend fun updateEvent(event: ResultBase) {
        eventFlow.emit(event)
    }
}

/** The same as [EventEmitter.emit]. */
suspend fun emitEvent(event: ResultBase) = EventEmitter.emit(event)
