// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager of TUICallKit (not served):
// call actions on the one current call (state only, no media).
package com.tencent.qcloud.tuikit.tuicallkit.manager;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;

public class EngineManager {
    public static final EngineManager instance = new EngineManager();

    private EngineManager() {}

    /** Ends the current call; TUICallState goes back to no call. */
    public void hangup(TUICommonDefine.Callback callback) {
        TUICallState.instance.reset();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
