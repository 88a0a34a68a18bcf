package app.ui.me

import android.content.Context
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult
import kotlinx.coroutines.CoroutineScope

data class FaceVerifyResultLambda(
    private val viewModel: RealAuthViewModel,
    private val authData: RealAuthData,
    private val requestId: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onResult: () -> Unit
) : (WbFaceVerifyResult) -> Unit {
    /**
     * resultData is not read here; submission uses requestId and the agreement number, and
     * RealAuthCompletion receives onResult.
     */
    override fun invoke(resultData: WbFaceVerifyResult) {
        // A missing agreement number is sent as an empty string.
        val agreementNo = authData.agreementNo ?: ""
        // (viewModel, context, scope, callback) order: RealAuthCompletion's mode 1.
        val callback = RealAuthCompletion(viewModel, context, scope, onResult)
        viewModel.submitAuth("0", agreementNo, requestId) { url -> callback(url as String) }
    }
}
