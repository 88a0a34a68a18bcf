package app.ui.me

import android.content.Context
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlin.jvm.internal.Lambda

/**
 * Runs once the certificate data arrives. It uploads the first picked file as AVATAR, and
 * caseIndex picks the listener, the UploadCallback variant and the failure handler.
 */
class CosUploadCallback(val files: List<*>, val context: Context, val viewModel: RealAuthViewModel, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val data = p1 as CosCertificateData
        // get(0) throws on an empty list. A null entry or a null path skips the upload without any
        // callback.
        val pictureInfo = files.get(0) as c4.a_2?
        pictureInfo?.a()?.let { path ->
            when (caseIndex) {
                0 -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, CosPath.firstUploadListener, UploadCallback(viewModel, 0), ComposeEmptyLambda(context, 3))
                1 -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, CosPath.secondUploadListener, UploadCallback(viewModel, 1), BackRefreshEffect.secondUploadFailure)
                else -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, CosPath.thirdUploadListener, UploadCallback(viewModel, 2), BackRefreshEffect.thirdUploadFailure)
            }
        }
        return Unit
    }
}
