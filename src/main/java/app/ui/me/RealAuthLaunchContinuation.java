/*
 * Coroutine body that starts a status check in the real-auth view model's scope and hands it a
 * StateUpdater built around the screen's Compose state. The check reaches that state only through
 * the StateUpdater. The launched check keeps running after this body returns and is bound to the
 * view model's lifetime, not the caller's.
 */
package app.ui.me;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel;
import app.wallet.OppoCheckContinuationKt;

public final class RealAuthLaunchContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * This view model provides the scope for the check and is passed to it as the subject.
     */
    public final RealAuthViewModel viewModel;

    /**
     * Compose state owned by the calling screen. Each copy made by create keeps the same object,
     * so every run writes to one state.
     */
    public final MutableState state;

    public RealAuthLaunchContinuation(RealAuthViewModel realAuthViewModel, MutableState mutableState, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = realAuthViewModel;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RealAuthLaunchContinuation(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The first argument given
        // to create is never kept.
        return ((RealAuthLaunchContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        final MutableState mutableState = this.state;
        // A new updater is built on each run before launch, so every launched check gets its own
        // wrapper around the shared state.
        StateUpdater stateUpdater = new StateUpdater(mutableState, 3);
        // Copied to a local so the launch lambda can capture it. Cancelling the view model's scope
        // stops a check that is still running.
        RealAuthViewModel realAuthViewModel = this.viewModel;
        // The StateUpdater wraps the same state with argument 3. The returned Job is
        // discarded.
        BuildersKt.launch(ViewModelKt.getViewModelScope(realAuthViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> OppoCheckContinuationKt.checkOppoStatus(realAuthViewModel, stateUpdater, continuation));
        return Unit.INSTANCE;
    }
}
