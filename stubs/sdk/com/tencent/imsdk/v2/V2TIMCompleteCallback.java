// Stand-in for com.tencent.imsdk.v2.V2TIMCompleteCallback of the Tencent IM SDK (not served).
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
