/*
 * Adapts a plain no-argument callback into a coroutine body so it can be started with launch.
 * create copies the callback into a new instance bound to the given continuation, and invoke calls
 * invokeSuspend straight away and returns Unit. The callback runs once, synchronously, on the
 * launching dispatcher's thread; its return value is discarded, and anything it throws propagates
 * out of invokeSuspend to the coroutine.
 */
package com.zennovo.velnolix.common.utils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public ActionCoroutine(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new ActionCoroutine(this.action, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActionCoroutine coroutine = (ActionCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
