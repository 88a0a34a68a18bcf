// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity of TUICallKit (not served):
// the activity that holds the one current call. No audio or video: it stays open while TUICallState
// has a call and closes when the call ends.
package com.tencent.qcloud.tuikit.tuicallkit.view;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;
import com.trtc.tuikit.common.livedata.Observer;

public class CallKitActivity extends FragmentActivity {
    private final Observer<TUICallDefine.Status> callStatusObserver = status -> {
        if (status == TUICallDefine.Status.None) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUICallState.instance.selfUser.get().callStatus.observe(callStatusObserver);
    }

    @Override
    protected void onDestroy() {
        TUICallState.instance.selfUser.get().callStatus.removeObserver(callStatusObserver);
        super.onDestroy();
    }
}
