/*
 * Asks the server whether a newer version exists and, if one does, stores it in uiState with the
 * upgrade flag set. Progress and failures go out as EmptyResult, SuccessResult and ErrorResult
 * events, with codes 10001, 10002 and 10003 or the HTTP status.
 */
package app.main

import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.update

/**
 * Same result protocol as UrgentNoticeCoroutine. The server answers null data when the running
 * version is current; any data is a newer version, which marks the upgrade.
 */
suspend fun VersionCheckTask(viewModel: MainViewModel) {
    try {
        EventEmitter.emitEvent(EmptyResult)
        val response = viewModel.repository.service.checkUploadVersion()
        val status = response.raw()
        if (status.isSuccessful) {
            val baseData = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
                return
            }
            if (baseData.code == "200") {
                EventEmitter.emitEvent(SuccessResult())
                // A current version still counts as success: the event is emitted, then null data
                // returns without touching uiState, so an earlier upgrade flag is not cleared.
                val data = baseData.data ?: return
                viewModel.uiState.update { it.copy(upgrade = true, versionData = data) }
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
