package app.ui.me

import android.content.Context
import android.os.Bundle
import app.navigation.PopAction
import com.zennovo.velnolix.common.util.FaceUtil
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

/**
 * Starts face verification from server-issued auth data. Results go to ResultHandlerLambda. The
 * second callback is ContextAction kind 4, which shows the verification-failed toast.
 */
class FaceVerifyAction(
    val context: Context,
    val viewModel: RealAuthViewModel,
    val token: String?,
    val session: R6.A_2,
    val callback: PopAction,
) : (RealAuthData) -> Unit {

    override fun invoke(authData: RealAuthData) {
        FaceUtil.startFaceVerify(
            context, Bundle().apply {
                // The InputData arguments are positional and mostly strings, so swapping two still
                // compiles but sends wrong values.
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
                // The Bundle keys are plain string literals, so a misspelt key compiles and is
                // simply missed.
                putString(
                    "customerTipsInUpload",
                    "已提交审核，请等待结果"
                )
                putInt("uiType", 1)
                putString("compareType", "idCard")
            },
            ResultHandlerLambda(
                viewModel,
                authData,
                token,
                context,
                session,
                callback,
                0,
            ), ContextAction(context, 4)
        )
    }
}
