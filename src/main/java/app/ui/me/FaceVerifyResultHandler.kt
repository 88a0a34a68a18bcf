/*
 * Starts face verification for the RealAuthData passed to invoke, packing its fields into an
 * InputData together with fixed upload-tip, UI-type and compare-type options in a Bundle.
 * FaceUtil.startFaceVerify receives two callbacks: a case-0 ActionLambda that submits the result
 * and completes the flow, and a lambda that logs and toasts a failure.
 */
package app.ui.me

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.zennovo.velnolix.common.utils.toastOnUi
import app.navigation.PopAction
import com.zennovo.velnolix.common.util.FaceUtil
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import kotlinx.coroutines.CoroutineScope

class FaceVerifyResultHandler(
    val viewModel: RealAuthViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val popAction: PopAction,
) : Function1<Any?, Unit> {

    override operator fun invoke(result: Any?) {
        // A value that is not RealAuthData throws here, before the SDK is started.
        val data = result as RealAuthData
        val faceVerifyData = Bundle().apply {
            putSerializable(
                "inputData", WbCloudFaceVerifySdk.InputData(
                    data.faceId,
                    data.agreementNo,
                    data.openApiAppId,
                    "1.0.0",
                    data.openApiNonce,
                    data.openApiUserId,
                    data.openApiSign,
                    FaceVerifyStatus.Mode.GRADE,
                    data.keyLicence
                )
            )
            putString("customerTipsInUpload", "已提交审核，请等待结果")
            putInt("uiType", 1)
            putString("compareType", "idCard")
        }
        // The third argument is not a Context, so the all-Any constructor is used, placing
        // viewModel in state, data in model, popAction in payload and scope in stateRef, as case 0
        // reads them.
        FaceUtil.startFaceVerify(
            context,
            faceVerifyData,
            ActionLambda(
                context,
                viewModel,
                data,
                popAction,
                scope,
                0
            )::invoke,
        ) {
            // The failure branch of ContextAction kind 2.
            Log.d("人脸核验", "核验失败")
            context.toastOnUi("人脸核验失败，请稍后重试！")
        }
    }
}
