/*
 * Sends a call-setting change, built from CallSettingBody as query parameters, through the mine
 * view model's repository service. It emits ApiErrorSource first, then either an ErrorResult for
 * the failing stage or a SuccessResult. When the server rejects the change, it flips back one
 * switch in the UI state before emitting the error. On success it refreshes the model.
 */
package mine

import app.events.ApiErrorSource
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.CallSettingBody
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun submitCallSetting(
    model: MineViewModel,
    callSettingBody: CallSettingBody
) {
    val source: ResultBase = ApiErrorSource
    // When set, a body code of "-501" is handled like "200"
    val acceptMinus501 = false
    try {
        EventEmitter.emit(source)
        val params = callSettingBody.toQueryMap()
        val response = model.repository.service.callSetting(params)

        // The error codes mark the stage that failed: 10000 for no response, the HTTP status for
        // an unsuccessful response, 10001 for no body, then the body's own code, or 10003 when
        // that code is null.
        if (response == null) {
            EventEmitter.emit(ErrorResult("10000", "Response is null", source))
            return
        }

        if (!response.isSuccessful) {
            val code = response.code()
            EventEmitter.emit(ErrorResult(code.toString(), "Error code: $code", source))
            return
        }

        val body = response.body()
        if (body == null) {
            EventEmitter.emit(ErrorResult("10001", "Response body is null", source))
            return
        }

        if (body.code != "200" && (body.code != "-501" || !acceptMinus501)) {
            // Revert the switch that was toggled before the request
            if (callSettingBody.videoStatus != null) {
                // Only the first non-null field, in the order video, voice, im, is reverted. The
                // toggle turns 0 into 1 and any other value into 0, so 2 becomes 0. It reads
                // uiStateFlow.value rather than the lambda's own state.
                model.uiState.update {
                    it.copy(
                        videoStatus = if (model.uiStateFlow.value.videoStatus == 0) 1 else 0
                    )
                }
            } else if (callSettingBody.voiceStatus != null) {
                model.uiState.update {
                    it.copy(
                        voiceStatus = if (model.uiStateFlow.value.voiceStatus == 0) 1 else 0
                    )
                }
            } else if (callSettingBody.imStatus != null) {
                model.uiState.update {
                    it.copy(
                        imStatus = if (model.uiStateFlow.value.imStatus == 0) 1 else 0
                    )
                }
            }
            EventEmitter.emit(
                ErrorResult(
                    body.code ?: "10003",
                    body.msg ?: "Response body return error",
                    source
                )
            )
            return
        }

        EventEmitter.emit(SuccessResult())
        // Runs only after a body code of "200", and passes EmptyResult rather than ApiErrorSource.
        model.refresh(EmptyResult, false)
    } catch (e: Exception) {
        // Rethrowing lets coroutine cancellation proceed instead of being reported as a failed
        // call.
        if (e is CancellationException) throw e
        // Any other exception, including one from toQueryMap, is reported with code 10002.
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", source))
    }
}
