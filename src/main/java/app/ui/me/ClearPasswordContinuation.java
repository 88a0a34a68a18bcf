package app.ui.me;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that resets the held text state to an empty string each time it runs.
 */
public final class ClearPasswordContinuation extends z6.i_2 implements G6.e_2 {
    public final MutableState state;

    public ClearPasswordContinuation(MutableState mutableState, x6.e_2 continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new ClearPasswordContinuation(this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearPasswordContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        MutableState mutableState = this.state;
        mutableState.setValue("");
        // The read follows setValue, so it prints whatever the state holds after the reset.
        System.out.println((Object) ("Teenager2222 password:" + ((String) mutableState.getValue())));
        return s6.p_2.a;
    }
}
