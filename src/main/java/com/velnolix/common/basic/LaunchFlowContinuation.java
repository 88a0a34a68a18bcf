/*
 * Holds BaseViewModel.launchFlow's suspended state between resumptions: resumeResult keeps the
 * value it resumes with, and stateLabel keeps the point to continue from.
 */
package com.velnolix.common.basic;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class LaunchFlowContinuation extends ContinuationImpl {

    public Object resumeResult;
    public int stateLabel;
    public final BaseViewModel viewModel;
    public Function1 callback;

    public LaunchFlowContinuation(BaseViewModel baseViewModel, Continuation continuation) {
        super(continuation);
        viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resumeResult = result;
        // Setting the sign bit of stateLabel before re-entering launchFlow marks this call as a
        // resume of the saved state rather than a fresh start.
        stateLabel |= Integer.MIN_VALUE;
        return viewModel.launchFlow(null, null, null, null, this);
    }
}
