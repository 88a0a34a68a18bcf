// Stand-in for com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult of Tencent face
// verification (not served).
package com.tencent.cloud.huiyansdkface.facelight.api.result;

/**
 * Nothing sets these fields; all keep defaults.
 */
public class WbFaceVerifyResult {
    private boolean success;
    private WbFaceError error;
    private String userImageString;

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    public String getUserImageString() {
        return userImageString;
    }
}
