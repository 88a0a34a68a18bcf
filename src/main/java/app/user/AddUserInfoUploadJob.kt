/*
 * Obtains CosCertificateData, reusing the copy cached in Singleton while its expireTime, in
 * seconds, has not passed. Otherwise run calls getCosCertificate through the view model's
 * repository service. It emits a start event, then a success event or an ErrorResult whose code
 * identifies the failure path. Fetched data goes to onResult and is then cached in Singleton for
 * later runs.
 */
package app.user

import android.util.Log
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import app.events.ErrorResult
import app.events.ApiErrorSource
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult

class AddUserInfoUploadJob(
    private val viewModel: AddUserInfoViewModel,
    private val onResult: (CosCertificateData) -> Unit,
) {
    suspend fun run() {
        // Seconds since epoch. For example, now 1000 with expireTime 1200 reuses the cache, while
        // expireTime 900 fetches again. With no cache the fallback of 0 forces a fetch.
        val expireTime = System.currentTimeMillis() / 1000
        val cosUploadTime = Singleton.getInstance().getCosUploadTime()
        if (expireTime <= (cosUploadTime?.expireTime ?: 0L)) {
            Log.d("expireTime", "获取本地的cos凭证")
            // Reads the singleton again, so onResult is skipped if the cache was cleared in
            // between.
            Singleton.getInstance().getCosUploadTime()?.let { onResult(it) }
            return
        }
        Log.d("expireTime", "expireTime = ${Singleton.getInstance().getCosUploadTime()?.expireTime}")
        // Serves as the first emitted event and as the source in every ErrorResult.
        val result: ResultBase = ApiErrorSource
        // "-501" counts as success only when this is set
        val acceptCodeMinus501 = false
        val baseData: BaseData<CosCertificateData>? = try {
            // Emitted before the request, so listeners see it even when the call throws.
            EventEmitter.emitEvent(result)
            val response = viewModel.repository.service.getCosCertificate()
            if (response != null) {
                val rawResponse = response.raw()
                val code = rawResponse.code
                // A status outside 200–299 yields ErrorResult with that status; for example, 404
                // gives "404" and "Error code: 404".
                if (rawResponse.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        // Check business logic success condition
                        if (data.code == "200" || (data.code == "-501" && acceptCodeMinus501)) {
                            // Send success event before returning data
                            EventEmitter.emitEvent(SuccessResult())
                            data
                        } else {
                            // Response code not 200, handle error
                            EventEmitter.emitEvent(ErrorResult(
                                data.code ?: "10003",
                                data.msg ?: "Response body return error",
                                result
                            ))
                            null
                        }
                    } else {
                        // Response body is null
                        EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", result))
                        null
                    }
                } else {
                    // Error response code
                    EventEmitter.emitEvent(ErrorResult(
                        code.toString(),
                        "Error code: $code",
                        result
                    ))
                    null
                }
            } else {
                // Response is null
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", result))
                null
            }
        } catch (e: Exception) {
            // Exception occurred during API call
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", result))
            null
        }
        // Only a successful body with non-null data reaches here. onResult runs before the cache
        // update, so an exception thrown by onResult leaves the old cache in place.
        baseData?.data?.also {
            onResult(it)
            Singleton.getInstance().setCosUploadTime(it)
        }
    }

}
