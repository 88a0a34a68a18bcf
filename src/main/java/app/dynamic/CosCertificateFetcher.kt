/*
 * Fetches a COS certificate through the publish view model's repository service and hands the
 * resulting CosCertificateData to the callback. Each stage reports through emitEvent: first a
 * start event with the error source, then either an ErrorResult with a code and message or a
 * SuccessResult. Failures never reach the callback, but uiState is set to send = true afterwards
 * whether the call succeeded or failed.
 */
package app.dynamic

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import kotlinx.coroutines.flow.update

class CosCertificateFetcher(
    private val callback: (CosCertificateData) -> Unit,
    private val viewModel: DynamicPublishViewModel,
) {
    suspend operator fun invoke() {
        val src = ApiErrorSource
        // when set, body code "-501" is accepted as well as "200"
        val acceptCode501 = false
        // Stays null unless the body passes the code check, so the callback below is skipped on
        // every error path.
        var result: BaseData<*>? = null
        try {
            emitEvent(src)
            val response = viewModel.repository.service.getCosCertificate()
            when {
                response == null -> {
                    emitEvent(ErrorResult("10000", "Response is null", src))
                }

                !response.isSuccessful -> {
                    emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", src))
                }

                else -> {
                    val baseData = response.body()
                    if (baseData == null) {
                        emitEvent(ErrorResult("10001", "Response body is null", src))
                    } else if (baseData.code != "200" && (baseData.code != "-501" || !acceptCode501)) {
                        emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", src))
                    } else {
                        emitEvent(SuccessResult())
                        result = baseData
                    }
                }
            }

        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", src))
        }
        // A body whose data field is null yields null here, and then the callback is not run even
        // though SuccessResult was already emitted.
        val data = result?.data as CosCertificateData?
        data?.let(callback)
        // Runs after any callback whatever the call's outcome.
        viewModel.uiState.update { s ->
            s.copy(send = true)
        }

    }

}
