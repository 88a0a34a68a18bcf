/*
 * Fetches the user's info for the points screen and stores it in the view model's UI state. A
 * loading event goes out first. Each failure stage then emits one ErrorResult with its own code
 * and returns, so at most one result event follows it. Only a usable body writes myInfo.
 */
package app.wallet

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.DefaultLoading
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import kotlinx.coroutines.flow.update

/**
 * Every outcome is reported through EventEmitter tagged DefaultLoading; state changes only when
 * the body code is "200".
 */
suspend fun MyPointsViewModel.loadMyPointsCoroutine() {
    try {
        // 触发加载事件
        EventEmitter.emitEvent(DefaultLoading)

        // 进行网络调用
        val response = repository.service.getMyInfo()

        if (response == null) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10000",
                    message = "Response is null",
                    source = DefaultLoading
                )
            )
            return
        }

        // An unsuccessful HTTP reply passes its status as the code, e.g. status 404 gives code
        // "404" and message "Error code: 404".
        if (!response.isSuccessful) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = response.code().toString(),
                    message = "Error code: ${response.code()}",
                    source = DefaultLoading
                )
            )
            return
        }

        val baseData = response.body()
        // A successful reply with no body still counts as a failure, with code "10001".
        if (baseData == null) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10001",
                    message = "Response body is null",
                    source = DefaultLoading
                )
            )
            return
        }

        val isSuccess = baseData.code == "200"
        val bypassClientError = baseData.code == "-501" && isSuccess

        if (isSuccess || bypassClientError) {
            // 成功事件
            EventEmitter.emitEvent(SuccessResult())
            // update applies the copy atomically and keeps every other field; a null data clears
            // myInfo.
            mutableUiState.update {
                it.copy(
                    myInfo = baseData.data
                )
            }
        } else {
            // The server's own code and msg are passed on, falling back to "10003" and a generic
            // message when either is null.
            EventEmitter.emitEvent(
                ErrorResult(
                    code = baseData.code ?: "10003",
                    message = baseData.msg ?: "Response body return error",
                    source = DefaultLoading
                )
            )
        }
    } catch (e: Exception) {
        // Any exception from the call or the body handling ends here as code "10002", with the
        // exception message appended.
        EventEmitter.emitEvent(
            ErrorResult(
                code = "10002",
                message = "Network call failed: ${e.message}",
                source = DefaultLoading
            )
        )
    }
}
