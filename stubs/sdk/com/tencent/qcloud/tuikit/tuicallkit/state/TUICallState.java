// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState of TUICallKit (not served): the
// state of the one current call (no media). TUICallKit's stand-in writes it.
package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallkit.data.User;
import com.trtc.tuikit.common.livedata.LiveData;
import java.util.LinkedHashSet;

public class TUICallState {
    public static final TUICallState instance = new TUICallState();

    public final LiveData<User> selfUser = new LiveData<>(new User());
    public final LiveData<LinkedHashSet<User>> remoteUserList = new LiveData<>(new LinkedHashSet<>());
    public final LiveData<TUICallDefine.MediaType> mediaType = new LiveData<>(TUICallDefine.MediaType.Unknown);
    public final LiveData<TUICommonDefine.RoomId> roomId = new LiveData<>(new TUICommonDefine.RoomId());
    public final LiveData<String> callId = new LiveData<>("");
    public final LiveData<String> userData = new LiveData<>("");
    /** When the call was accepted (SystemClock.elapsedRealtime): its time counts from there. */
    public long acceptedAt;

    private TUICallState() {}

    /** Back to no call. */
    public void reset() {
        for (User u : remoteUserList.get()) {
            u.callStatus.set(TUICallDefine.Status.None);
        }
        selfUser.get().callStatus.set(TUICallDefine.Status.None);
        selfUser.get().callRole.set(TUICallDefine.Role.None);
        remoteUserList.set(new LinkedHashSet<>());
        mediaType.set(TUICallDefine.MediaType.Unknown);
        roomId.set(new TUICommonDefine.RoomId());
        callId.set("");
        userData.set("");
    }
}
