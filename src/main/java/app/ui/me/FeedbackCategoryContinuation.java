package app.ui.me;

import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel;
import app.wallet.FetchQuestionsContinuation;

/**
 * Coroutine body that turns a feedback category label into a question type and passes it on with
 * the view model.
 */
public final class FeedbackCategoryContinuation extends z6.i_2 implements G6.e_2 {
    public final String category;
    public final FeedbackViewModel viewModel;

    public FeedbackCategoryContinuation(String str, FeedbackViewModel feedbackViewModel, x6.e_2 continuation) {
        super(2, continuation);
        this.category = str;
        this.viewModel = feedbackViewModel;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new FeedbackCategoryContinuation(this.category, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FeedbackCategoryContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        // maps the category label to its question type; anything else stays 1
        int i = 1;
        String str = this.category;
        // Matching on hashCode only narrows the choice and equals still decides, so a colliding
        // label keeps 1. A null category throws here.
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
                // 金币问题 keeps type 1, the same as unknown labels, because the result of equals is
                // not used.
                str.equals("金币问题");
                break;
        }
        FeedbackViewModel feedbackViewModel = this.viewModel;
        // The type passed on is always between 1 and 5. The value returned by R6.C.u is discarded.
        R6.C.u(ViewModelKt.getViewModelScope(feedbackViewModel), null, null, new FetchQuestionsContinuation(feedbackViewModel, i, null), 3);
        return s6.p_2.a;
    }
}
