package com.velnolix.common.basic;

import U6.b0_2;
import U6.d0_2;
import U6.f0_2;
import U6.i0_2;
import U6.j0_2;

import androidx.compose.runtime.internal.StabilityInferred;

import s6.p_2;
import app.coroutines.context.e_2;
import y6.a_2;

@StabilityInferred(parameters = 0)
public final class EventBus {
    public static final int $stable;

    static {
        $stable = 8;
    }

    public static final EventBus INSTANCE = new EventBus();

    private static final b0_2 _loginExpiredEvent = j0_2.b(0, 1, null, 5);

    /**
     * Callers get this object, built over the private _loginExpiredEvent. Emitting goes only
     * through emitLoginExpired.
     */
    private static final f0_2 loginExpiredEvent =
            new d0_2((i0_2) _loginExpiredEvent);

    public final Object emitLoginExpired(e_2<? super p_2> continuation) {
        Object emit = _loginExpiredEvent.emit(p_2.a, continuation);
        // Passes the suspend marker through when emit suspends. Otherwise it returns p_2.a once
        // the emit has finished.
        return emit == a_2.COROUTINE_SUSPENDED ? emit : p_2.a;
    }

    public final f0_2 getLoginExpiredEvent() {
        return loginExpiredEvent;
    }

    private EventBus() {}
}
