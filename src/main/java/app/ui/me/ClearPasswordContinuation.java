/*
 * Coroutine body that resets the held Compose string state to empty each time it runs. create
 * copies the same state into a fresh instance and invoke runs that copy at once, so every run
 * writes to one shared state object.
 */
package app.ui.me;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ClearPasswordContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Shared with the composition, so writing to it recomposes whatever reads it.
     */
    public final MutableState state;

    public ClearPasswordContinuation(MutableState mutableState, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPasswordContinuation(this.state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ClearPasswordContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure. There is no suspension point, so the
        // body finishes in a single pass.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.state;
        mutableState.setValue("");
        System.out.println((Object) ("Teenager2222 password:" + ((String) mutableState.getValue())));
        return Unit.INSTANCE;
    }
}
