package app.ui.me;

import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel;
import app.wallet.UpdateUserPointsCoroutine;

/**
 * Coroutine body that passes an UpdateUserPointsCoroutine for the held view model to R6.C.u.
 */
public final class MyPointsRefreshContinuation extends z6.i_2 implements G6.e_2 {
    public final MyPointsViewModel viewModel;

    public MyPointsRefreshContinuation(MyPointsViewModel myPointsViewModel, x6.e_2 continuation) {
        super(2, continuation);
        this.viewModel = myPointsViewModel;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new MyPointsRefreshContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MyPointsRefreshContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        MyPointsViewModel myPointsViewModel = this.viewModel;
        // Only the view model's own scope is passed, not the caller's scope. The returned value is
        // discarded.
        R6.C.u(ViewModelKt.getViewModelScope(myPointsViewModel), null, null, new UpdateUserPointsCoroutine(myPointsViewModel, null), 3);
        return s6.p_2.a;
    }
}
