package com.velnolix.common.basic;

import s6.p_2;
import y6.a_2;

public final class SuccessContinuation extends z6.i_2 implements G6.e_2 {

    public final G6.c_2 callback;

    public SuccessContinuation(G6.c_2 function1, x6.e_2 continuation) {
        super(2, continuation);
        callback = function1;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new SuccessContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object collector, Object continuation) {
        // Each call builds a fresh instance, so one object is never run twice.
        return ( (SuccessContinuation) create(collector, (x6.e_2) continuation) ).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        // A null callback is allowed, and success then passes unreported.
        if(callback != null) {
            // This path only ever reports TRUE.
            callback.invoke(Boolean.TRUE);
        }
        return p_2.a;
    }
}
