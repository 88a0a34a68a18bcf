package com.velnolix.common.basic;

import app.coroutines.context.e_2;

public final class LaunchFlowContinuation extends z6.c_2 {

    public Object resumeResult;
    public int stateLabel;
    public final BaseViewModel viewModel;
    public G6.c_2 callback;

    public LaunchFlowContinuation(BaseViewModel baseViewModel, e_2 continuation) {
        super(continuation);
        viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        resumeResult = result;
        // The top bit flags this object as resumed, so launchFlow continues from stateLabel
        // instead of starting over.
        stateLabel |= Integer.MIN_VALUE;
        return viewModel.launchFlow(null, null, null, null, this);
    }
}
