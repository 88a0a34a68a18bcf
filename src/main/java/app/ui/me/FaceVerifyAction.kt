/*
 * Builds the launch Bundle for one face-verification run from a RealAuthData and hands it to
 * FaceUtil.startFaceVerify, together with a result handler and a failure lambda. The context, view
 * model, coroutine scope and PopAction given at construction are passed unchanged to
 * FaceVerifyResultLambda. The token is passed too, with null turned into an empty string. Each
 * invoke builds a fresh Bundle and a fresh result handler, so nothing carries over between runs.
 */
package app.ui.me

import android.content.Context
import android.os.Bundle
import app.navigation.PopAction
import com.zennovo.velnolix.common.util.FaceUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Starts face verification from server-issued auth data. Results go to FaceVerifyResultLambda. The
 * failure callback shows the verification-failed toast (ContextAction kind 4).
 */
class FaceVerifyAction(
    val context: Context,
    val viewModel: RealAuthViewModel,
    val token: String?,
    val session: CoroutineScope,
    val callback: PopAction,
) : (RealAuthData) -> Unit {

    override fun invoke(authData: RealAuthData) {
        FaceUtil.startFaceVerify(
            context, Bundle().apply {
                // InputData is filled positionally, so these arguments must stay in the
                // constructor's parameter order or values land in the wrong fields. The fourth
                // argument is a fixed string rather than a value from authData, and the mode is
                // always GRADE.
                putSerializable(
                    "inputData",
                    WbCloudFaceVerifySdk.InputData(
                        authData.faceId,
                        authData.agreementNo,
                        authData.openApiAppId,
                        "1.0.0",
                        authData.openApiNonce,
                        authData.openApiUserId,
                        authData.openApiSign,
                        FaceVerifyStatus.Mode.GRADE,
                        authData.keyLicence
                    )
                )
                // This tip text is the same for every run and does not depend on authData.
                putString(
                    "customerTipsInUpload",
                    "已提交审核，请等待结果"
                )
                // uiType and compareType are constants, so inputData is the only entry that varies
                // between calls.
                putInt("uiType", 1)
                putString("compareType", "idCard")
            },
            FaceVerifyResultLambda(
                viewModel,
                authData,
                token.orEmpty(),
                context,
                session,
                callback,
            )
        ) {
            // The failure branch of ContextAction kind 4.
            context.toastOnUi("人脸核验失败，请稍后重试！")
        }
    }
}
