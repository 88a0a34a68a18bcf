/*
 * Saves the state of one suspended FlowAdapter.emit call. On resumption it records the value and
 * calls owner.emit again with a null value and itself.
 */
package app.ui.support;

import app.coroutines.context.Continuation;

import z6.ContinuationImpl;

public final class StateFlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowAdapter owner;

    public StateFlowContinuation(FlowAdapter flowAdapter, Continuation completion) {
        super(completion);
        this.owner = flowAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
