/*
 * Saves the state of one suspended ClickActionLambda.emit call. When resumed, it stores the
 * resumed value, sets label's sign bit and calls owner.emit again with a null value and itself as
 * the continuation.
 */
package app.flow.internal;

import app.callbacks.ClickActionLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ClickActionLambda owner;

    public EmitContinuation(ClickActionLambda owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
