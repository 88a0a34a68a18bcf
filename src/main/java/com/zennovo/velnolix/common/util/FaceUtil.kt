/*
 * Starts face verification by initialising the SDK with the caller's bundle;
 * FaceVerifyLoginListener then runs the verification and reports through onSuccess or onFail.
 */
package com.zennovo.velnolix.common.util

import android.content.Context
import android.os.Bundle
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

//具体人脸核身操作流程
object FaceUtil {
  /**
   * 开始人脸核身
   */
  fun startFaceVerify(
    context: Context,
    bundle: Bundle,
    onSuccess: (WbFaceVerifyResult) -> Unit,
    onFail: () -> Unit
  ) {
    WbCloudFaceVerifySdk.getInstance().initSdk(context,
      bundle, FaceVerifyLoginListener(context, onSuccess, onFail))
  }

}
