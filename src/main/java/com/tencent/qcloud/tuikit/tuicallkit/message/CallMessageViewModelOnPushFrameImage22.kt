/*
 * Runs the same certificate-and-upload flow as the detection variant, but hands the uploaded
 * image's access URL to onPushTradeConfig instead.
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
fun CallMessageViewModel.onPushFrameImage(context: Context, imagePath: String) = request({

}, {
    val data = mRepository.getCosCertificate()
    CosUtil.uploadFile(context, ImageType.CALL, imagePath, data, {

    }, { request, result, accessUrl ->
        FileUtils.deleteFileIfExist(imagePath)
        // The URL is stored as the trade config's videoPath.
        onPushTradeConfig(accessUrl)
    })
    data
}, {

}, { _ ->

})
