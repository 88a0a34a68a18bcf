/*
 * Fetches the member's own info through the view model's pay API and reports each stage as an
 * event. It first emits the loading source, then runs a fixed chain of checks: null response,
 * unsuccessful HTTP status, null body, and a body code other than "200". Each failed check emits
 * an ErrorResult tagged with that source and returns. Only after SuccessResult is emitted is
 * body.data written into uiState's myInfo.
 */
package app.wallet

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.DefaultLoading
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.MemberViewModel

suspend fun loadMemberInfo(viewModel: MemberViewModel) {
    val errorSource = DefaultLoading
    // A "-501" body code is only accepted when this is set; it never is here.
    val allowCode501 = false
    try {
        EventEmitter.emitEvent(errorSource)
        val response = viewModel.payRepository.api.getMyInfo()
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
        // A null body code also fails this test, so it is reported as error "10003".
        if (body.code != "200" && (body.code != "-501" || !allowCode501)) {
            EventEmitter.emitEvent(ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", errorSource))
            return
        }
        EventEmitter.emitEvent(SuccessResult())
        val memberState = viewModel.uiState
        // Retries until no other write lands between the read and the swap, so fields changed
        // meanwhile are kept.
        while (true) {
            val value = memberState.value
            if (memberState.compareAndSet(value, value.copy(myInfo = body.data))) break
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: " + e.message, errorSource))
    }
}
