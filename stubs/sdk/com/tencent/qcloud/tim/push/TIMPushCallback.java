// Stand-in for com.tencent.qcloud.tim.push.TIMPushCallback of TIMPush (not served): outcome of a push call.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback {
    public abstract void onSuccess(Object data);

    public void onError(int errCode, String errMsg, Object data) {}
}
