package app.ui.me

import android.content.Context
import android.widget.Toast
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.internal.Lambda

/**
 * Runs once the certificate data arrives. It uploads the first picked file as AVATAR, and
 * caseIndex picks the listener, the UploadCallback variant and the failure handler.
 */
class CosUploadCallback(val files: List<*>, val context: Context, val viewModel: RealAuthViewModel, val caseIndex: Int) : (CosCertificateData) -> Unit {
    override fun invoke(data: CosCertificateData) {
        // get(0) throws on an empty list. A null entry or a null path skips the upload without any
        // callback.
        // Progress is not shown. A failed upload is reported only in case 0 (the toast of
        // ContextAction kind 3); the other cases pass a no-op failure callback.
        val pictureInfo = files.get(0) as LocalMedia?
        pictureInfo?.availablePath?.let { path ->
            when (caseIndex) {
                0 -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, {}, UploadCallback(viewModel, 0)) {
                    Toast.makeText(context, "头像上传失败", Toast.LENGTH_SHORT).show()
                }
                1 -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, {}, UploadCallback(viewModel, 1), {})
                else -> CosUtil.uploadFile(context, ImageType.AVATAR, path, data, {}, UploadCallback(viewModel, 2), {})
            }
        }
    }
}
