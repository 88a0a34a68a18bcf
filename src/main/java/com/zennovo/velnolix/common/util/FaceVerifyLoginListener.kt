/*
 * Bridges the SDK login callbacks to two lambdas. A successful login starts verification, and a
 * failed one calls onFail. The SDK instance is released after either outcome.
 */
package com.zennovo.velnolix.common.util

import android.content.Context
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

//具体人脸核身操作流程实现 开始
class FaceVerifyLoginListener(
  private val context: Context,
  private val onSuccess: (WbFaceVerifyResult) -> Unit,
  private val onFail: () -> Unit
) : WbCloudFaceVerifyLoginListener {
  override fun onLoginSuccess() {
    val wbCloudFaceVerifySdk = WbCloudFaceVerifySdk.getInstance()
    wbCloudFaceVerifySdk.startWbFaceVerifySdk(context) {
      // The verification result is passed on as is, and the SDK is released only after onSuccess
      // returns.
      onSuccess(it)
      WbCloudFaceVerifySdk.getInstance().release()
    }
  }

  override fun onLoginFailed(error: WbFaceError) {
    // The WbFaceError is not passed on, so callers cannot tell why the login failed.
    onFail()
    WbCloudFaceVerifySdk.getInstance().release()
  }
}
