/*
 * Counts open event groups in a static counter and forwards events to one shared flow, created
 * once in the static initializer. Some event types raise the counter, and all other types except
 * EmptyCallback lower it and are forwarded only when it reaches zero. The two static flow fields
 * point to the same object.
 */
package app.events;

import U6.i0_2;
import U6.j0_2;

import s6.p_2;

public abstract class EventEmitter {
    public static final i0_2 eventFlowRef;

    public static final i0_2 eventFlow;
    /**
     * Shared by every call to emit; it is raised for EmptyResult, BannerRow, KeyboardAction,
     * ClearCodeAction and BannerPageContent, left alone for EmptyCallback, and lowered for any
     * other event.
     */
    public static int activeCount;

    static {
        i0_2 m = j0_2.b(1, 0, null, 6);
        eventFlow = m;
        eventFlowRef = m;
    }

    /**
     * Counting types other than EmptyResult fall through to the shared emit at the bottom.
     * Example: two BannerRow events take the count to 2 and are emitted; the next plain event
     * lowers it to 1 and is dropped; the one after lowers it to 0 and is emitted. When the flow's
     * emit suspends, the COROUTINE_SUSPENDED marker is returned so the caller suspends too;
     * otherwise unit is returned.
     */
    public static Object emit(ResultBase event, x6.e_2 continuation) {
        boolean isEmptyResult = event instanceof EmptyResult;
        i0_2 flow = eventFlow;
        p_2 unit = p_2.a;

        if (isEmptyResult) {
            activeCount++;
            Object object = flow.emit(event, continuation);
            return object == y6.a_2.COROUTINE_SUSPENDED ? object : unit;
        }
        if (event instanceof BannerRow) {
            activeCount++;
        } else if (event instanceof KeyboardAction) {
            activeCount++;
        } else if (event instanceof ClearCodeAction) {
            activeCount++;
        } else if (event instanceof BannerPageContent) {
            activeCount++;
        } else if (event instanceof EmptyCallback) {
            Object object = flow.emit(event, continuation);
            return object == y6.a_2.COROUTINE_SUSPENDED ? object : unit;
        } else {
            // any other event is only emitted once the count drops back to zero
            activeCount--;
            if (activeCount != 0) {
                return unit;
            }
        }
        Object obj = flow.emit(event, continuation);
        return obj == y6.a_2.COROUTINE_SUSPENDED ? obj : unit;
    }

}
