/*
 * Wraps an optional one-argument callback as a two-argument suspend lambda that, when run, calls
 * the callback with Boolean.TRUE and returns Unit. invoke goes through create, so each run gets
 * its own instance bound to the continuation passed in. invokeSuspend completes without
 * suspending.
 */
package com.velnolix.common.basic;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null is allowed; the lambda then does nothing but complete.
     */
    public final Function1 callback;

    public SuccessContinuation(Function1 function1, Continuation continuation) {
        super(2, continuation);
        callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuccessContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // The first argument is not kept; only the continuation and the callback carry over to the
        // new instance.
        return ( (SuccessContinuation) create(collector, (Continuation) continuation) ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; invoke passes Unit, so normally nothing is thrown here.
        ResultKt.throwOnFailure(obj);
        if(callback != null) {
            callback.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
