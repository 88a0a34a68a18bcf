/*
 * Coroutine body that reads the settings view model's sound flag once and runs the given callback
 * only when the flag is true. The flag is checked when the coroutine runs, not when it is created,
 * so a change made in between is seen.
 */
package app.ui.me;

import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.zennovo.velnolix.viewmodel.me.MySettingViewModel;

public final class SettingToggleContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The callback's return value is ignored, and it runs at most once per run.
     */
    public final Function0<?> onEnabled;

    public final MySettingViewModel settingViewModel;

    public SettingToggleContinuation(MySettingViewModel mySettingViewModel, Function0<?> onEnabled, Continuation<?> continuation) {
        super(2, (Continuation<Object>) continuation);
        this.settingViewModel = mySettingViewModel;
        this.onEnabled = onEnabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingToggleContinuation(this.settingViewModel, this.onEnabled, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SettingToggleContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The value is cast to Boolean and unboxed, so a null value throws NullPointerException
        // and a non-Boolean value throws ClassCastException.
        if (((Boolean) this.settingViewModel.getSoundEnabled().getValue()).booleanValue()) {
            this.onEnabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
