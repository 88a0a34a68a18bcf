/*
 * Lets a UI-side coroutine trigger a refresh of the user's points held by the view model. The
 * refresh is moved into viewModelScope, so it is tied to the view model's lifetime instead of the
 * caller's scope. Following the suspend-lambda pattern, create and invoke copy the view model into
 * a fresh instance for each run.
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

import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel;
import app.wallet.UpdateUserPointsCoroutineKt;

/**
 * Coroutine body that launches updateUserPointsCoroutine for the held view model in its own scope.
 */
public final class MyPointsRefreshContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * This view model supplies both the scope and the target of the points update.
     */
    public final MyPointsViewModel viewModel;

    public MyPointsRefreshContinuation(MyPointsViewModel myPointsViewModel, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = myPointsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MyPointsRefreshContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((MyPointsRefreshContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MyPointsViewModel myPointsViewModel = this.viewModel;
        // The returned Job is discarded, so this body returns at once, never waits for the update
        // or cancels it, and does not see any exception the update throws.
        BuildersKt.launch(ViewModelKt.getViewModelScope(myPointsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateUserPointsCoroutineKt.updateUserPointsCoroutine(myPointsViewModel, continuation));
        return Unit.INSTANCE;
    }
}
