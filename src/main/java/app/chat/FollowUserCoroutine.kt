/*
 * Follows or unfollows a user and reports every outcome as an event on EventEmitter. The try block
 * yields the response body only when the server returns code 200, and null in every other case.
 * The direction depends on the followed flag in the view model's UI state. When the body's data is
 * true, followed is flipped, the user info is reloaded and a toast is shown; otherwise a toast
 * shows the server message or a fallback.
 */
package app.chat

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import kotlinx.coroutines.flow.update

suspend fun followUser(context: Context, viewModel: ChatMoreViewModel, userId: String) {
    // When false, a "-501" response code is reported as an error
    val acceptCode501 = false
    val responseData = try {
        EventEmitter.emit(ApiErrorSource)
        val uiState = viewModel.uiState.value

        // Read at call time: not followed sends concernUser, followed sends cancelConcern.
        val response = if (!uiState.followed) {
            viewModel.repository.service.concernUser(userId)
        } else {
            viewModel.repository.service.cancelConcern(userId)
        }

        // Error codes: 10000 for a null response, 10001 for a null body, 10003 when the body
        // carries no code, 10002 for a thrown exception, else the HTTP status.
        if (response == null) {
            EventEmitter.emit(ErrorResult("10000", "Response is null", ApiErrorSource))
            null
        } else if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                EventEmitter.emit(ErrorResult("10001", "Response body is null", ApiErrorSource))
                null
            } else if (body.code == "200" || (body.code == "-501" && acceptCode501)) {
                EventEmitter.emit(SuccessResult())
                body
            } else {
                EventEmitter.emit(
                    ErrorResult(
                        body.code ?: "10003",
                        body.msg ?: "Response body return error",
                        ApiErrorSource
                    )
                )
                null
            }
        } else {
            // A non-2xx status such as 404 becomes code "404" with message "Error code: 404".
            EventEmitter.emit(
                ErrorResult(
                    "${response.code()}",
                    "Error code: ${response.code()}",
                    ApiErrorSource
                )
            )
            null
        }
    } catch (e: Exception) {
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
        null
    }

    // Success needs data to be exactly true; a null body or any other data value goes to the
    // failure toast.
    val code = responseData?.data == true
    if (code) {
        // Only followed changes: it is inverted from uiState, and the other fields are copied from
        // uiState.
        viewModel.state.update {
            it.copy(
                userInfoData = viewModel.uiState.value.userInfoData,
                followed = !viewModel.uiState.value.followed,
                remark = viewModel.uiState.value.remark,
                blacklist = viewModel.uiState.value.blacklist
            )
        }
        viewModel.getUserInfo(userId)
        // followed is read after the update, so the text matches the new state.
        context.toastOnUi(if (viewModel.uiState.value.followed) "关注成功" else "已取消")
    } else {
        // responseData is non-null here only for a code-200 body whose data is not true; then its
        // msg is shown, else the fallback.
        context.toastOnUi(responseData?.msg ?: "关注失败")
    }
}
