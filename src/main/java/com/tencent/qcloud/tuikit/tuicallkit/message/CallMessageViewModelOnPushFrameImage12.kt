/*
 * Fetches a COS certificate and uploads the local frame image with it. In the upload's completion
 * callback it deletes the local file and passes the returned access URL to onPushDetectionRecord,
 * along with the same rule id and seconds.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.content.Context
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.utils.CosUtil
import com.tencent.cos.xml.utils.FileUtils

/**
 * 获取cos证书
 * @param imagePath 待上传文件的path
 */
fun CallMessageViewModel.onPushFrameImage(context: Context, imagePath: String, ruleId: String, seconds: String) = request({

}, {
    val data = mRepository.getCosCertificate()
    CosUtil.uploadFile(context, ImageType.CALL, imagePath, data, {

    }, { request, result, accessUrl ->
        FileUtils.deleteFileIfExist(imagePath)
        // This record request starts only once the upload has produced accessUrl.
        onPushDetectionRecord(ruleId, accessUrl, seconds)
    })
    data
}, {

}, { _ ->

})
