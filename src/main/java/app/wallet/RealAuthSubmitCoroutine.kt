/*
 * Submits text through the repository's realityAuth call and hands the returned RealAuthData to
 * onSuccess when the server accepts it. The response, its HTTP status, its body and the body code
 * are checked in turn. The first failure emits an ErrorResult tagged ApiErrorSource and ends
 * invoke.
 */
package app.wallet

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.RealAuthData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

class RealAuthSubmitCoroutine(
    private val viewModel: RealAuthViewModel,
    private val text: String,
    private val onSuccess: (RealAuthData) -> Unit,
) {
    private var retryCount = 0
    suspend operator fun invoke() {
        try {
            EventEmitter.emitEvent(ApiErrorSource)
            val response = viewModel.repository.api.realityAuth(text)
            if (response == null) {
                // Codes "10000", "10001" and "10002" mark a null response, a null body and an
                // exception; "10003" stands in for a missing body code.
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
                return
            }
            if (!response.isSuccessful) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        response.code().toString(),
                        "Error code: ${response.code()}",
                        ApiErrorSource,
                    )
                )
                return
            }
            val baseData = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10001",
                        "Response body is null",
                        ApiErrorSource,
                    )
                )
                return
            }
            // "-501" only passes when the call is a retry
            if (baseData?.code != "200" && (baseData?.code != "-501" || retryCount == 0)) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        baseData?.code ?: "10003",
                        baseData?.msg ?: "Response body return error",
                        ApiErrorSource,
                    )
                )
                return
            }
            EventEmitter.emitEvent(SuccessResult())
            // A passing "-501" emits SuccessResult but delivers no data, and a "200" with null
            // data also skips onSuccess.
            if (baseData?.code == "200") {
                val data = baseData.data
                if (data != null) {
                    onSuccess(data)
                }
            }
        } catch (e: Exception) {
            val detailMessage = "Network call failed: ${e.message}"
            EventEmitter.emitEvent(ErrorResult("10002", detailMessage, ApiErrorSource))
        }
    }
}
