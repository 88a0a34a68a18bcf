package app.ui.support;

import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PointerInputSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public PointerInputSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PointerInputSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object pointerInputScope, Object e) {
        PointerInputSuspendLambda lambda = (PointerInputSuspendLambda) this.create((PointerInputScope) pointerInputScope, (Continuation) e);
        Unit unit = Unit.INSTANCE;
        // The body runs immediately. Its result is discarded and invoke always returns Unit.INSTANCE.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons x = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure. Otherwise the body completes with
        // Unit.INSTANCE.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
