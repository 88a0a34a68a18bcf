/*
 * Holds one process-wide shared flow that signals login expiry. emitLoginExpired publishes a Unit,
 * and getLoginExpiredEvent hands out a read-only view for collectors.
 */
package com.velnolix.common.basic;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@StabilityInferred(parameters = 0)
public final class EventBus {
    public static final int $stable;

    static {
        $stable = 8;
    }

    public static final EventBus INSTANCE = new EventBus();

    /**
     * Replay 0 and one extra buffer slot: new collectors get no past event, and with no collector
     * an emitted event is dropped. When the slot is full, emit suspends until collectors catch up.
     */
    private static final MutableSharedFlow<Unit> _loginExpiredEvent = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    /**
     * A read-only wrapper, so outside code can collect but not emit.
     */
    private static final SharedFlow<Unit> loginExpiredEvent =
            FlowKt.asSharedFlow(_loginExpiredEvent);

    public final Object emitLoginExpired(Continuation<? super Unit> continuation) {
        Object emit = _loginExpiredEvent.emit(Unit.INSTANCE, continuation);
        // Passes the suspension marker through when emit suspends; otherwise it completes with
        // Unit.
        return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }

    public final SharedFlow<Unit> getLoginExpiredEvent() {
        return loginExpiredEvent;
    }

    /**
     * Private, so INSTANCE is the only object.
     */
    private EventBus() {}
}
