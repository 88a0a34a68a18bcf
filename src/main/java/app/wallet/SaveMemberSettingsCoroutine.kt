/*
 * Sends the member's status settings to the server and reports the outcome as events, without
 * changing any UI state. It emits ApiErrorSource, reads the current MemberUiState, turns its
 * memberStatus, onlineStatus and visitStatus into a query map, and calls editMemberSettings. The
 * reply passes the same chain of checks as loadMemberInfo: null response, HTTP status, null body,
 * then body code. Each failure emits an ErrorResult and returns; success emits SuccessResult and
 * only logs the returned data.
 */
package app.wallet

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.CallVipSettingBody
import com.zennovo.velnolix.viewmodel.me.MemberViewModel

suspend fun saveMemberSettings(viewModel: MemberViewModel) {
    val errorSource = ApiErrorSource
    // A "-501" body code is only accepted when this is set; it never is here.
    val allowCode501 = false
    try {
        EventEmitter.emitEvent(errorSource)
        Log.i("MemberViewModel", "==editMemberSettings=uiState: " + viewModel.uiStateFlow.value)
        val api = viewModel.payRepository.api
        // The cast throws if the flow holds another type, and the catch below reports that as
        // error "10002".
        val current = viewModel.uiStateFlow.value as MemberUiState
        val queryMap = CallVipSettingBody(current.memberStatus, current.onlineStatus, current.visitStatus).toQueryMap()
        val response = api.editMemberSettings(queryMap)
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", errorSource))
            return
        }
        val status = response.raw()
        val code = status.code
        if (!status.isSuccessful) {
            EventEmitter.emitEvent(ErrorResult(code.toString(), "Error code: " + code, errorSource))
            return
        }
        val body = response.body()
        if (body == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", errorSource))
            return
        }
        if (body.code != "200" && (body.code != "-501" || !allowCode501)) {
            EventEmitter.emitEvent(ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", errorSource))
            return
        }
        EventEmitter.emitEvent(SuccessResult())
        Log.i("MemberViewModel", "==editMemberSettings=data: " + body.data)
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: " + e.message, errorSource))
    }
}
