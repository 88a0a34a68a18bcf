/*
 * Coroutine body that asks the held FocusRequester for focus once when run. create binds a copy of
 * the requester to a new continuation, and invoke builds that copy and runs it directly.
 */
package app.ui.me;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.focus.FocusRequester;

public final class FocusRequestContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The requester is reused by every copy that create makes.
     */
    public final FocusRequester focusRequester;

    public FocusRequestContinuation(FocusRequester focusRequester, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FocusRequestContinuation(this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((FocusRequestContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // There is no suspension point, so the focus request happens in a single pass on whatever
        // dispatcher starts the coroutine.
        this.focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}
