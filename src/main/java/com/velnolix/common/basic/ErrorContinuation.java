/*
 * Turns a failure from a flow into a call to an error callback that takes a code and a message.
 * invoke builds a fresh instance bound to the given continuation, stores the throwable in failure
 * and runs invokeSuspend at once. invokeSuspend does not suspend and returns Unit once it has
 * reported. An ApiException supplies its own code and message; any other throwable is reported
 * with the REQUEST_FAIL code and its own message.
 */
package com.velnolix.common.basic;

import com.zennovo.velnolix.common.net.response.ApiException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ErrorContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Set by invoke before invokeSuspend reads it; it stays null on an instance built only through
     * the constructor.
     */
    public Throwable failure;

    /**
     * May be null; then the failure is only printed.
     */
    public final Function2 errorCallback;

    public ErrorContinuation(Function2 function2, Continuation continuation) {
        super(3, continuation);
        errorCallback = function2;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        ErrorContinuation errorContinuation = new ErrorContinuation(
                errorCallback, (Continuation) continuation);
        // Each call works on a new instance, so the failure stored by one call is never read by
        // another.
        errorContinuation.failure = (Throwable) throwable;
        return errorContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; invoke passes Unit, so this normally
        // passes through.
        ResultKt.throwOnFailure(obj);
        Throwable Throwable = failure;
        if(Throwable instanceof ApiException) {
            if(errorCallback != null) {
                ApiException apiException = (ApiException) Throwable;
                String code = apiException.getApiError().getCode();
                // A null API code falls back to the generic request-failure code, so the callback
                // is not handed a null code taken from the API error.
                if(code == null) {
                    code = FlowExtKt.getREQUEST_FAIL();
                }
                errorCallback.invoke(code, apiException.getApiError().getMessage());
            }
        } else if(errorCallback != null) {
            errorCallback.invoke(FlowExtKt.getREQUEST_FAIL(), Throwable.getMessage());
        }
        // The stack trace is printed in both branches, including when there is no callback.
        Throwable.printStackTrace();
        return Unit.INSTANCE;
    }
}
