/*
 * Supplies COS upload credentials to onResult, reusing the copy held in Singleton until its
 * expireTime passes and otherwise fetching a fresh one through the view model's service. A fetch
 * reports its progress on EventEmitter: ApiErrorSource first, then either one ErrorResult or a
 * SuccessResult. Only a fetched certificate with non-null data is passed on and then stored back
 * in Singleton, so later calls can use it until it expires. On any failure onResult is not called.
 */
package app.user

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

suspend fun cosCertificateLambda(viewModel: EditUserInfoViewModel, onResult: (CosCertificateData)->Unit) {
    // Seconds since the epoch, compared with expireTime in the same unit; with no cached
    // certificate expireTime becomes 0, so a fetch always follows.
    val now = System.currentTimeMillis() / 1000
    val expireTime = Singleton.getInstance().getCosUploadTime()?.expireTime ?: 0L
    if (now > expireTime) {
        Log.d("expireTime", "expireTime = ${Singleton.getInstance().getCosUploadTime()?.expireTime
        }")
        val source = ApiErrorSource
        var attempt = 0
        var cosResult: CosCertificateData? = null
        try {
            // 2. 发起网络请求
            EventEmitter.emitEvent(source)
            val response = viewModel.repository.service.getCosCertificate()
            val apiResponse = response

            // 3. 校验响应
            if (apiResponse == null) {

                val errorMeta = ErrorResult("10000", "Response is null", source)
                EventEmitter.emitEvent(errorMeta)
                return
            }

            if (!apiResponse.isSuccessful) {

                val errorMeta = ErrorResult(
                    apiResponse.code().toString(),
                    "Error code: ${apiResponse.code()}", source
                )
                EventEmitter.emitEvent(errorMeta)
                return
            }

            val baseData = apiResponse.body()
            if (baseData == null) {

                val errorMeta = ErrorResult("10001", "Response body is null", source)
                EventEmitter.emitEvent(errorMeta)
                return
            }

            // 4. 业务码处理
            val shouldRetry = (baseData.code != "200") && (baseData.code == "-501" && attempt != 0)
            if (!shouldRetry && baseData.code != "200") {

                val errorMeta = ErrorResult(baseData.code ?: "10003",
                    baseData.msg ?: "Response body return error", source)
                EventEmitter.emitEvent(errorMeta)
                return
            }

            // 5. 成功或业务占位码
            val meta = SuccessResult()
            EventEmitter.emitEvent(meta)

            // data may be null even on "200"; then nothing is passed to onResult or cached.
            cosResult = baseData.data
        } catch (e: Exception) {
            val errorMeta = ErrorResult("10002", "Network call failed: ${e.message}", source)
            EventEmitter.emitEvent(errorMeta)

        }
        // 6. 返回结果
        cosResult?.let { cos ->
            onResult(cos)
            Singleton.getInstance().setCosUploadTime(cos)
            return
        }
    }else{
        Log.d("expireTime", "获取本地的cos凭证")
        // 6. 返回结果
        Singleton.getInstance().getCosUploadTime()?.let { cos ->
            onResult(cos)
            return
        }
    }

}
