package app.ui.me;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Coroutine body that asks the held FocusRequester for focus once per run.
 */
public final class FocusRequestContinuation extends z6.i_2 implements G6.e_2 {
    public final FocusRequester focusRequester;

    public FocusRequestContinuation(FocusRequester focusRequester, x6.e_2 continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new FocusRequestContinuation(this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its first argument, so each run gets a fresh instance with the same
        // requester.
        return ((FocusRequestContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        this.focusRequester.requestFocus();
        return s6.p_2.a;
    }
}
