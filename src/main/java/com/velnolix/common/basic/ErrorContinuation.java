package com.velnolix.common.basic;

import com.zennovo.velnolix.common.net.response.ApiException;

import s6.p_2;
import y6.a_2;

public final class ErrorContinuation extends z6.i_2 implements G6.f_2 {

    public Throwable failure;

    public final G6.e_2 errorCallback;

    public ErrorContinuation(G6.e_2 function2, x6.e_2 continuation) {
        super(3, continuation);
        errorCallback = function2;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ErrorContinuation errorContinuation = new ErrorContinuation(
                errorCallback, (x6.e_2) continuation);
        // The failure is set on the new instance before it runs, because invokeSuspend reads it
        // from this field.
        errorContinuation.failure = (Throwable) throwable;
        return errorContinuation.invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        Throwable Throwable = failure;
        if(Throwable instanceof ApiException) {
            if(errorCallback != null) {
                ApiException apiException = (ApiException) Throwable;
                String code = apiException.getApiError().getCode();
                // A missing server code falls back to REQUEST_FAIL.
                if(code == null) {
                    code = FlowExtKt.getREQUEST_FAIL();
                }
                errorCallback.invoke(code, apiException.getApiError().getMessage());
            }
        } else if(errorCallback != null) {
            // Any other error also reports REQUEST_FAIL, with the throwable's own message, which
            // may be null.
            errorCallback.invoke(FlowExtKt.getREQUEST_FAIL(), Throwable.getMessage());
        }
        // Printed whether or not a callback is set.
        Throwable.printStackTrace();
        return p_2.a;
    }
}
