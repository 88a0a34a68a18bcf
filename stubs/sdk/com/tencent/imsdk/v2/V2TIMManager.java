// Stand-in for com.tencent.imsdk.v2.V2TIMManager of the Tencent IM SDK (not served). The "server" is the
// process-wide in-memory store ImStore (shared with the backend stand-in): the SDK here only keeps the
// init state, the logged-in user and the listeners of this process.
package com.tencent.imsdk.v2;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private volatile boolean initialized;
    private volatile int sdkAppId;
    private volatile String loginUser;

    protected V2TIMManager() {}

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Always succeeds: there is no app registry behind the stand-in, so any SDKAppID is taken. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.sdkAppId = sdkAppID;
        if (!initialized) {
            initialized = true;
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnecting();
            }
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnectSuccess();
            }
        }
        return true;
    }

    public void unInitSDK() {
        initialized = false;
        loginUser = null;
    }

    /** The logged-in user's ID, or null when no one is logged in (as the SDK). */
    public String getLoginUser() {
        return loginUser;
    }
}
