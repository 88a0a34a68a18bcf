// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.TUICallKit of TUICallKit (not served). No audio or
// video: call() only sets TUICallState to an outgoing call waiting for the callee (who is the logged-in
// IM user's peer) and opens CallKitActivity, the call screen; it fails as TUICallKit does when no one
// is logged in, a call is already running or the callee is the caller.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.content.Intent;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicallkit.data.User;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;
import com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity;
import java.util.LinkedHashSet;
import java.util.UUID;

public class TUICallKit {
    public static final int ERROR_INIT_FAIL = -1101;
    public static final int ERROR_PARAM_INVALID = -1001;
    public static final int ERROR_REQUEST_REPEATED = -1201;

    private static TUICallKit instance;
    private static int nextRoomId = 1;
    private final Context context;

    private TUICallKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) {
            instance = new TUICallKit(context);
        }
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        int code = 0;
        String msg = "";
        TUICallState state = TUICallState.instance;
        synchronized (TUICallKit.class) {
            if (self == null) {
                code = ERROR_INIT_FAIL;
                msg = "not logged in";
            } else if (userId == null || userId.isEmpty() || userId.equals(self)
                    || mediaType == null || mediaType == TUICallDefine.MediaType.Unknown) {
                code = ERROR_PARAM_INVALID;
                msg = "invalid callee or media type";
            } else if (state.selfUser.get().callStatus.get() != TUICallDefine.Status.None) {
                code = ERROR_REQUEST_REPEATED;
                msg = "a call is already running";
            } else {
                User me = state.selfUser.get();
                me.id = self;
                me.callRole.set(TUICallDefine.Role.Caller);
                me.callStatus.set(TUICallDefine.Status.Waiting);
                User callee = new User(userId);
                callee.callRole.set(TUICallDefine.Role.Called);
                callee.callStatus.set(TUICallDefine.Status.Waiting);
                LinkedHashSet<User> remote = new LinkedHashSet<>();
                remote.add(callee);
                state.remoteUserList.set(remote);
                state.mediaType.set(mediaType);
                TUICommonDefine.RoomId room = new TUICommonDefine.RoomId();
                room.intRoomId = nextRoomId++;
                state.roomId.set(room);
                state.callId.set(UUID.randomUUID().toString());
                state.userData.set(params != null && params.userData != null ? params.userData : "");
            }
        }
        if (code == 0) {
            context.startActivity(new Intent(context, CallKitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (callback != null) {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, msg);
            }
        }
    }
}
