// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager of TUICallKit (not served):
// call actions on the one current call (state only, no media).
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import android.os.SystemClock;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;

public class EngineManager {
    public static final EngineManager instance = new EngineManager();

    private EngineManager() {}

    /**
     * What the callee's phone does when its user accepts the waiting call (that phone is not
     * simulated here; the phone stand-in's `answer` step does this): both sides are then in the call.
     */
    public void answerByCallee() {
        TUICallState state = TUICallState.instance;
        if (state.selfUser.get().callStatus.get() != TUICallDefine.Status.Waiting) {
            return;
        }
        state.acceptedAt = SystemClock.elapsedRealtime();
        for (com.tencent.qcloud.tuikit.tuicallkit.data.User u : state.remoteUserList.get()) {
            u.callStatus.set(TUICallDefine.Status.Accept);
        }
        state.selfUser.get().callStatus.set(TUICallDefine.Status.Accept);
    }

    /** Ends the current call; TUICallState goes back to no call. */
    public void hangup(TUICommonDefine.Callback callback) {
        TUICallState.instance.reset();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
