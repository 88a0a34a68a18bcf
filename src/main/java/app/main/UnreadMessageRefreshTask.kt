/*
 * Each run emits EmptyResult first, then SuccessResult or an ErrorResult. The error code is 10001
 * for an empty body, the HTTP status for a failed response, the server's code (10003 if absent)
 * for a non-200 answer, and 10002 for a thrown exception.
 */
package app.main

import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.update

/**
 * Same result protocol as UrgentNoticeCoroutine; on success the unread data replaces the one in
 * uiState.
 */
suspend fun UnreadMessageRefreshTask(viewModel: MainViewModel) {
    try {
        EventEmitter.emitEvent(EmptyResult)
        val response = viewModel.repository.service.getUnreadMessageList()
        val status = response.raw()
        // isSuccessful covers HTTP 200–299; a 401, for example, reports code "401" without reading
        // the body.
        if (status.isSuccessful) {
            val baseData = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
                return
            }
            if (baseData.code == "200") {
                EventEmitter.emitEvent(SuccessResult())
                // The success event goes out before uiState changes, so observers of the event may
                // still see the old unread data.
                viewModel.uiState.update { it.copy(unReadMessageData = baseData.data) }
            } else {
                EventEmitter.emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", EmptyResult))
            }
        } else {
            EventEmitter.emitEvent(ErrorResult("${status.code}", "Error code: ${status.code}", EmptyResult))
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", EmptyResult))
    }
}
