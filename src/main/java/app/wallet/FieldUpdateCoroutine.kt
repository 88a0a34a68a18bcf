/*
 * Sends one name/value pair through the repository's artificialAuth call and reports the outcome
 * as EventEmitter events. invoke stops at the first failed check (null response, non-success HTTP
 * status, null body, body code not accepted) after emitting an ErrorResult, and a "200" body with
 * non-null data reaches onSuccess.
 */
package app.wallet

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

class FieldUpdateCoroutine(
    private val viewModel: RealAuthViewModel,
    private val name: String,
    private val value: String,
    private val onSuccess: (Boolean) -> Unit,
) {
    private var retryCount = 0
    suspend operator fun invoke() {
        try {
            // The source marker is emitted before the request, and every ErrorResult below carries
            // that same ApiErrorSource.
            EventEmitter.emitEvent(ApiErrorSource)
            val response = viewModel.repository.api.artificialAuth(name, value)
            if (response == null) {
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
            val baseData: BaseData<Boolean>? = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10001", "Response body is null", ApiErrorSource)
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
            // A passing "-501" has already emitted SuccessResult, but onSuccess fires only for
            // "200".
            if (baseData?.code == "200") {
                val data = baseData.data
                if (data != null) {
                    onSuccess(data)
                }
            }
        } catch (e: Exception) {
            // The catch also wraps onSuccess, so an exception thrown by the callback is reported
            // with code "10002".
            val detailMessage = "Network call failed: ${e.message}"
            EventEmitter.emitEvent(ErrorResult("10002", detailMessage, ApiErrorSource))
        }
    }
}
