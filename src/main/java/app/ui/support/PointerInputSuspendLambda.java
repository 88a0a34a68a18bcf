package app.ui.support;

import androidx.compose.ui.input.pointer.PointerInputScope;

import app.coroutines.context.Continuation;

import s6.Unit;

import G6.Function2;

import y6.CoroutineSingletons;

import z6.SuspendLambda;

import ui.login.AppUtils;

public final class PointerInputSuspendLambda extends SuspendLambda implements Function2 {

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
        Unit unit = Unit.a;
        // The body runs immediately. Its result is discarded and invoke always returns Unit.a.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons x = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure. Otherwise the body completes with
        // Unit.a.
        AppUtils.throwOnFailure(result);
        return Unit.a;
    }
}
