/*
 * Fetches the urgent notice through the view model's service and copies its fields into view-model
 * state. It reports through EventEmitter with the same checks as the login call: EmptyResult
 * first, then ErrorResult with 10000, 10001 or 10002 for a null response, null body or exception.
 * An unsuccessful call reports its HTTP status, and a non-"200" body reports the server's code and
 * message.
 */
package app.main

import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.MainViewModel

suspend fun UrgentNoticeCoroutine(viewModel: MainViewModel){
    try {
        EventEmitter.emitEvent(EmptyResult)
        val response = viewModel.repository.service.getUrgentRemind()
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", EmptyResult))
            return
        }
        val status = response.raw()
        if (status.isSuccessful) {
            val baseData = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
                return
            }
            if (baseData.code == "200") {
                EventEmitter.emitEvent(SuccessResult())
                val data = baseData.data
                // Missing data resets every target to false or empty, so a "200" with no data
                // clears any earlier notice values.
                viewModel.isRefreshing.value = data?.show ?: false
                viewModel.userName.value = data?.url ?: ""
                viewModel.avatarUrl.value = data?.content ?: ""
            } else {
                EventEmitter.emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", EmptyResult))
            }

        } else {
            EventEmitter.emitEvent(ErrorResult("${status.code}", "Error code: ${status.code}", EmptyResult))
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", EmptyResult))
        return
    }
}
