package app.remote;

import com.velnolix.common.basic.EventBus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that UnauthorizedInterceptor runs on a 401 or 403 answer: it reports the expired
 * login through EventBus. Kind 2 is the only kind built here.
 */
final class AutoScrollEffect implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final int kind;

    AutoScrollEffect(int kind, Continuation<?> completion) {
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return EventBus.INSTANCE.emitLoginExpired(continuation);
    }
}
