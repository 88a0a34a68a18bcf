package app.ui.me;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel;
import app.wallet.OppoCheckContinuation;

/**
 * Coroutine body for the real-auth check. It holds only the view model and the state it passes on,
 * and does the same thing on every run.
 */
public final class RealAuthLaunchContinuation extends z6.i_2 implements G6.e_2 {
    public final RealAuthViewModel viewModel;

    public final MutableState state;

    public RealAuthLaunchContinuation(RealAuthViewModel realAuthViewModel, MutableState mutableState, x6.e_2 continuation) {
        super(2, continuation);
        this.viewModel = realAuthViewModel;
        this.state = mutableState;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new RealAuthLaunchContinuation(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A scope that is not an R6.A_2 throws ClassCastException here. The first argument given
        // to create is never kept.
        return ((RealAuthLaunchContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        final MutableState mutableState = this.state;
        StateUpdater stateUpdater = new StateUpdater(mutableState, 3);
        RealAuthViewModel realAuthViewModel = this.viewModel;
        // The StateUpdater wraps the same state with argument 3. The value returned by R6.C.u is
        // discarded.
        R6.C.u(ViewModelKt.getViewModelScope(realAuthViewModel), null, null, new OppoCheckContinuation(realAuthViewModel, stateUpdater, null), 3);
        return s6.p_2.a;
    }
}
