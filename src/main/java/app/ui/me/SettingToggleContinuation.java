package app.ui.me;

import com.zennovo.velnolix.viewmodel.me.MySettingViewModel;

/**
 * Coroutine body that calls onEnabled only while the view model's soundEnabled flag is true.
 */
public final class SettingToggleContinuation extends z6.i_2 implements G6.e_2 {
    public final G6.a_2 onEnabled;

    public final MySettingViewModel settingViewModel;

    public SettingToggleContinuation(MySettingViewModel mySettingViewModel, G6.a_2 onEnabled, x6.e_2 continuation) {
        super(2, continuation);
        this.settingViewModel = mySettingViewModel;
        this.onEnabled = onEnabled;
    }

    @Override
    public final x6.e_2 create(Object obj, x6.e_2 continuation) {
        return new SettingToggleContinuation(this.settingViewModel, this.onEnabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SettingToggleContinuation) create((R6.A_2) scope, (x6.e_2) continuation)).invokeSuspend(s6.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y6.a_2 coroutineSingletons = y6.a_2.COROUTINE_SUSPENDED;
        L4.c_2.z(obj);
        // The value must be a non-null Boolean. Null throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        if (((Boolean) this.settingViewModel.soundEnabled.getValue()).booleanValue()) {
            this.onEnabled.invoke();
        }
        return s6.p_2.a;
    }
}
