// Stand-in for com.tencent.imsdk.v2.V2TIMSDKListener of the Tencent IM SDK (not served): SDK/connection
// events; every method is a no-op unless overridden, as in the SDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {}

    public void onConnectSuccess() {}

    public void onConnectFailed(int code, String error) {}

    public void onKickedOffline() {}

    public void onUserSigExpired() {}
}
