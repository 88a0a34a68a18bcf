// Stand-in for com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus of Tencent face
// verification (not served).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { ACT, NUM, REFLECTION, GRADE }
}
