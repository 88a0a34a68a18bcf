/*
 * Wraps an upstream Flow so that each collector is handed to upstream inside a ClickActionLambda,
 * whose selector number depends on this flow's index. Collecting starts a collection of upstream
 * and passes the caller's continuation straight through, so upstream and the caller own suspension
 * and resumption. The index is fixed at construction and read on every collect call, so the same
 * upstream can be wrapped several times with different indexes. Only the suspended marker is
 * passed back as it is; a finished collection yields Unit.
 */
package app.flow.internal;

import app.callbacks.ClickActionLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Holds no mutable state, so one instance can be collected many times. Each call builds a fresh
 * ClickActionLambda around its own collector, so concurrent collections never share a wrapper.
 */
public final class IndexedFlow<T> implements Flow<T> {
    /**
     * Picks the wrapper number. Index i maps to ClickActionLambda number i + 1 for 0 through 22,
     * and every other value, negatives included, maps to 24.
     */
    public final int index;
    /**
     * Kept as a raw Flow, so nothing here checks that its elements match T.
     */
    public final Flow upstream;

    /**
     * The parameters come in the order flow then index, the reverse of the field order;
     * StateViewModel passes index 0.
     */
    public IndexedFlow(Flow flow, int i) {
        this.index = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // The cases differ only in the number passed to ClickActionLambda, which is the index plus
        // one. For example, index 0 collects upstream through ClickActionLambda(collector, 1), and
        // index 22 through number 23.
        switch (this.index) {
            case 0: {
                Object result = upstream.collect(new ClickActionLambda(collector, 1), continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too. Any
                // other result means upstream has finished; that value is dropped and Unit.INSTANCE is
                // returned. The same rule holds in every case below.
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = upstream.collect(new ClickActionLambda(collector, 2), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = upstream.collect(new ClickActionLambda(collector, 3), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = upstream.collect(new ClickActionLambda(collector, 4), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = upstream.collect(new ClickActionLambda(collector, 5), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = upstream.collect(new ClickActionLambda(collector, 6), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 6: {
                Object result = upstream.collect(new ClickActionLambda(collector, 7), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 7: {
                Object result = upstream.collect(new ClickActionLambda(collector, 8), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 8: {
                Object result = upstream.collect(new ClickActionLambda(collector, 9), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 9: {
                Object result = upstream.collect(new ClickActionLambda(collector, 10), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 10: {
                Object result = upstream.collect(new ClickActionLambda(collector, 11), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 11: {
                Object result = upstream.collect(new ClickActionLambda(collector, 12), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 12: {
                Object result = upstream.collect(new ClickActionLambda(collector, 13), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 13: {
                Object result = upstream.collect(new ClickActionLambda(collector, 14), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 14: {
                Object result = upstream.collect(new ClickActionLambda(collector, 15), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 15: {
                Object result = upstream.collect(new ClickActionLambda(collector, 16), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 16: {
                Object result = upstream.collect(new ClickActionLambda(collector, 17), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 17: {
                Object result = upstream.collect(new ClickActionLambda(collector, 18), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 18: {
                Object result = upstream.collect(new ClickActionLambda(collector, 19), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 19: {
                Object result = upstream.collect(new ClickActionLambda(collector, 20), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 20: {
                Object result = upstream.collect(new ClickActionLambda(collector, 21), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 21: {
                Object result = upstream.collect(new ClickActionLambda(collector, 22), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            case 22: {
                Object result = upstream.collect(new ClickActionLambda(collector, 23), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            // Reached for index 23 and above and for any negative index. All of them use number
            // 24, so index 23 and index -1 behave the same.
            default: {
                Object result = upstream.collect(new ClickActionLambda(collector, 24), continuation);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
