// Stand-in for com.tencent.qcloud.tim.push.TIMPushManager of TIMPush (not served). There is no push
// service here and, as with the IM stand-in, no app registry behind it, so any SDKAppID and key are taken:
// registerPush registers the device with a token made on this device, kept for the process, and reports it
// through the callback.
package com.tencent.qcloud.tim.push;

import android.content.Context;
import java.util.UUID;

public class TIMPushManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMPushManager INSTANCE = new TIMPushManager();
    private String deviceToken;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "invalid context", null);
            }
            return;
        }
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }
}
