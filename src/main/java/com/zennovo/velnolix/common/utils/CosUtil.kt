/*
 * Uploads local image files to Tencent Cloud COS through the SDK's TransferManager, signing each
 * request with temporary session credentials taken from a CosCertificateData. Each call builds its
 * own HTTPS CosXmlSimpleService in the certificate's region. It wraps the credentials into a
 * PutObjectRequest and starts the upload. Results reach the caller only through its lambdas, which
 * the SDK's progress and result listeners invoke. The single-file path reports the final URL as
 * resourceUrl plus the generated object key. The multi-file path writes the success flag and URL
 * back into each UploadFileData and reports once, after every file has finished.
 */
package com.zennovo.velnolix.common.utils

import android.content.Context
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.data.UploadFileData
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.io.File

object CosUtil {

    //上传图片
    fun uploadFile(
        context: Context,
        imageType: ImageType,
        filePath: String,
        certificateData: CosCertificateData,
        //上传进度
        uploadProgress: (progress: Int) -> Unit = {},
        //上传成功
        uploadSuccess: (request: CosXmlRequest?, cosXmlResult: CosXmlResult?, file:String) -> Unit = { _, _, _ ->},
        //上传失败
        uploadFail: () -> Unit = { },
    ) {
        //短期密钥
        val qCloudCredentials = certificateData.let {
            // Null createTime or expireTime becomes 0, while the id, key and token are passed
            // through as they are, even when credentials is null.
            SessionQCloudCredentials(
                it.credentials?.tmpSecretId,
                it.credentials?.tmpSecretKey,
                it.credentials?.sessionToken,
                it.createTime ?: 0,
                it.expireTime ?: 0
            )
        }

        //配置对象存储参数
        val cosXmlService =
            CosXmlSimpleService(
                context,//上下文
                CosXmlServiceConfig.Builder()
                    .isHttps(true)//https
                    .setRegion(certificateData.region)//存储桶所属地域
                    .builder()
            )
        //初始化 TransferConfig，这里使用默认配置
        val transferConfig = TransferConfig.Builder().build()
        //初始化 TransferManager
        val transferManager = TransferManager(cosXmlService, transferConfig)
        //若存在初始化分块上传的 UploadId，则赋值对应的 uploadId 值用于续传，否则，赋值 null
        val uploadId: String? = null
        // The object key is type, the 999999 segment, the current millisecond time and the source
        // extension. A path with no dot gives an empty extension, so the key ends in a bare dot.
        val file = "${imageType.type}/999999/${System.currentTimeMillis()}.${
            File(filePath).extension
        }"

        // The same key names the uploaded object and, on success, forms the URL handed back to the
        // caller.
        val putObjectRequest = PutObjectRequest("YOUR_BUCKET_NAME-YOUR_APPID", file, filePath)
        putObjectRequest.credential = qCloudCredentials
        val cosXmlResultListener = object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                // The URL is resourceUrl and the object key joined by a slash.
                uploadSuccess(
                    request,
                    result,
                    "${certificateData.resourceUrl}/$file"
                )
            }

            override fun onFail(
                request: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // The client and service exceptions are not forwarded, so the caller only learns
                // that the upload failed.
                uploadFail()
            }
        }
        // A null uploadId starts a fresh upload instead of resuming a multipart one, and the
        // listeners are attached only after the task is created.
        val cosxmlTask: COSXMLTask = transferManager.upload(putObjectRequest, uploadId)
        // Percent is integer byte math, so 512 of 2048 bytes gives 51200 / 2048 = 25.
        cosxmlTask.setCosXmlProgressListener { complete, target -> uploadProgress((complete * 100 / target).toInt()) }
        cosxmlTask.setCosXmlResultListener(cosXmlResultListener)


    }

    //上传多个图片
    fun uploadMultiFile(
        context: Context,
        imageType: ImageType,
        fileList: List<UploadFileData>,
        certificateData: CosCertificateData,
        //上传进度
        uploadProgress: (progress: Int) -> Unit = {},
        //上传成功
        uploadSuccess: (fileList: List<UploadFileData>) -> Unit = {},
        uploadFail:(fileList: List<UploadFileData>) -> Unit = {},
    ) {
        //已经上传个数
        var finishNum = 0
        //单张图片占全部进度
        val multiple = 100 / fileList.size.toDouble()

        // This list holds one progress slot per file, indexed like fileList. With 4 files,
        // multiple is 25.0, so each slot runs from 0 to 25 and the slots sum to 100. An empty list
        // starts no task, so neither callback ever runs.
        val currentList = ArrayList<Double>().also { list ->
            repeat(fileList.size){
                list.add(0.0)
            }
        }

        //配置对象存储参数
        val cosXmlService =
            CosXmlSimpleService(
                context,//上下文
                CosXmlServiceConfig.Builder()
                    .isHttps(true)//https
                    .setRegion(certificateData.region)//存储桶所属地域
                    .builder()
            )
        //初始化 TransferConfig，这里使用默认配置
        val transferConfig = TransferConfig.Builder().build()
        //初始化 TransferManager
        val transferManager = TransferManager(cosXmlService, transferConfig)

        // All files share one service and TransferManager, and each upload starts without waiting
        // for the previous one. The _index suffix keeps keys distinct when several files get the
        // same millisecond.
        fileList.forEachIndexed { index, fileData ->

            val file = "${imageType.type}/999999/${System.currentTimeMillis()}_$index.${
                File(fileData.filePath).extension
            }"

            val qCloudCredentials = certificateData.let {
                SessionQCloudCredentials(
                    it.credentials?.tmpSecretId,
                    it.credentials?.tmpSecretKey,
                    it.credentials?.sessionToken,
                    it.createTime ?: 0,
                    it.expireTime ?: 0
                )
            }

            val putObjectRequest = PutObjectRequest("YOUR_BUCKET_NAME-YOUR_APPID", file, fileData.filePath)
            putObjectRequest.credential = qCloudCredentials
            val cosXmlResultListener = object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    // finishNum counts successes and failures alike, so the outcome of the last
                    // file to finish decides which callback fires. Callers can tell per-file
                    // results apart by the uploadSuccess flags.
                    finishNum++
                    fileData.uploadSuccess=true
                    fileData.accessUrl="${certificateData.resourceUrl}/$file"
                    if (finishNum == fileList.size) {
                        uploadSuccess(fileList)
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // A failed file keeps its earlier uploadSuccess and accessUrl values.
                    finishNum++
                    if (finishNum == fileList.size) {
                        uploadFail(fileList)
                    }
                }
            }
            val cosxmlTask: COSXMLTask = transferManager.upload(putObjectRequest, null)
            //等比例计算进度
            cosxmlTask.setCosXmlProgressListener { complete, target ->
                currentList[index] = complete.toDouble() / target * multiple
                // With 4 files, file 0 at half done sets its slot to 12.5. If the other slots hold
                // 25, 0 and 0, the sum is 37.5 and the reported progress is 37.
                uploadProgress(currentList.sum().toInt())
            }
            cosxmlTask.setCosXmlResultListener(cosXmlResultListener)
        }
    }
}
