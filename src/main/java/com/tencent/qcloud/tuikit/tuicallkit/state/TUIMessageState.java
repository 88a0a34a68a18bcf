package com.tencent.qcloud.tuikit.tuicallkit.state;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.trtc.tuikit.common.livedata.LiveData;
import com.zennovo.velnolix.common.data.DetectionConfig;
import com.zennovo.velnolix.common.data.SysMessageData;

/**
 * What the app hands to the call screens beside TUICallState: the chat it opens, the system and
 * new messages it receives, the moderation config and the caller's gender. Each setter publishes
 * to the observers of its field.
 */
public final class TUIMessageState {
    public static final TUIMessageState instance = new TUIMessageState();

    public final LiveData<String> openChat = new LiveData<>("");
    public final LiveData<SysMessageData> sysMessage = new LiveData<>();
    public final LiveData<V2TIMMessage> newMessage = new LiveData<>();
    public final LiveData<DetectionConfig> detectionConfig = new LiveData<>();
    /** Sent as the moderation record's scenario. */
    public int userGender;

    private TUIMessageState() {}

    public static TUIMessageState getInstance() {
        return instance;
    }

    public void setOpenChat(String userId) {
        openChat.set(userId);
    }

    /** A system message about a call (type 2 of the system conversation). */
    public void getSysMessage(SysMessageData message) {
        sysMessage.set(message);
    }

    /** A new IM message of the open chat. */
    public void getNewMessage(V2TIMMessage message) {
        newMessage.set(message);
    }

    public void setDetectionConfig(DetectionConfig config) {
        detectionConfig.set(config);
    }
}
