package app.ui.me;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Coroutine body that asks the held FocusRequester for focus once per run, with no other effect.
 */
public final class FocusRequestSecondContinuation extends z6.i_2 implements G6.e_2 {
    public final FocusRequester focusRequester;

    public FocusRequestSecondContinuation(FocusRequester focusRequester, x6.e_2 continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new FocusRequestSecondContinuation(this.focusRequester, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A scope that is not an R6.A_2 throws ClassCastException. The first argument given to
        // create is ignored.
        return ((FocusRequestSecondContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        this.focusRequester.requestFocus();
        return s6.p_2.a;
    }
}
