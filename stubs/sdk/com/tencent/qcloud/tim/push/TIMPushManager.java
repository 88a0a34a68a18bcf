// Stand-in for com.tencent.qcloud.tim.push.TIMPushManager of TIMPush (not served). There is no push
// service here: registerPush checks its arguments as the service would and reports through the callback;
// a valid registration gets a device token made on this device and kept for the process.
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
        if (context == null || sdkAppId <= 0 || appKey == null || appKey.isEmpty()) {
            if (callback != null) {
                callback.onError(ERR_INVALID_PARAMETERS, "invalid sdkAppId or appKey", null);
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
