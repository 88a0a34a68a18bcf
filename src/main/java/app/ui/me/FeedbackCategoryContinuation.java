/*
 * Coroutine body that turns a feedback category label into a numeric question type and starts a
 * fetch of questions of that type in the view model's scope. Each label is matched first by
 * String.hashCode and then by equals, so a different string with the same hash still falls through
 * to the default. The fetch runs as a separate coroutine, so this body returns without waiting for
 * it.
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

import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel;
import app.wallet.FetchQuestionsContinuationKt;

public final class FeedbackCategoryContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Label picked by the user. It must be non-null, because hashCode is called on it directly.
     */
    public final String category;
    public final FeedbackViewModel viewModel;

    public FeedbackCategoryContinuation(String str, FeedbackViewModel feedbackViewModel, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.category = str;
        this.viewModel = feedbackViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeedbackCategoryContinuation(this.category, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((FeedbackCategoryContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // maps the category label to its question type; anything else stays 1
        int i = 1;
        String str = this.category;
        // Example: 积分问题 matches its hash case, passes equals and gives 2, while an unknown label
        // skips every case and keeps 1.
        switch (str.hashCode()) {
            case 645003767:
                if (str.equals("其它问题")) {
                    i = 5;
                }
                break;
            case 951334049:
                if (str.equals("积分问题")) {
                    i = 2;
                }
                break;
            case 1100579271:
                if (str.equals("认证问题")) {
                    i = 4;
                }
                break;
            case 1101859323:
                if (str.equals("账户问题")) {
                    i = 3;
                }
                break;
            case 1136423610:
                // The result of equals is not used here, so this label keeps 1, the same as any
                // unmatched label.
                str.equals("金币问题");
                break;
        }
        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared, not
        // when the caller's scope ends.
        FeedbackViewModel feedbackViewModel = this.viewModel;
        // The type passed on is always between 1 and 5. The returned Job is discarded.
        final int type = i;
        BuildersKt.launch(ViewModelKt.getViewModelScope(feedbackViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FetchQuestionsContinuationKt.fetchQuestions(feedbackViewModel, type, continuation));
        return Unit.INSTANCE;
    }
}
