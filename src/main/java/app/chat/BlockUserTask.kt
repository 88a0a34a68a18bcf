/*
 * Sends a block request for one user through the chat view model's service, reports the outcome on
 * EventEmitter, then shows a centered toast. Only a "200" body whose data is exactly true reloads
 * that user's info and shows the success toast; every other outcome shows the server message or
 * the fixed fallback text.
 */
package app.chat

import app.events.DefaultLoading
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel

class BlockUserTask(
    private val viewModel: ChatViewModel,
    private val userId: String,
    private val context: Context
) {
    suspend fun block() {
        val loading = DefaultLoading
        // Emits the loading event, then a success or error event; yields the body only on code "200".
        val message = try {
            EventEmitter.emit(loading)
            val response = viewModel.repository.service.blockUser(userId)
            if (response == null) {
                EventEmitter.emit(ErrorResult("10000", "Response is null", loading))
                null
            } else if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    EventEmitter.emit(ErrorResult("10001", "Response body is null", loading))
                    null
                } else if (body.code != "200") {
                    EventEmitter.emit(
                        ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", loading)
                    )
                    null
                } else {
                    EventEmitter.emit(SuccessResult())
                    body
                }
            } else {
                val code = response.code()
                EventEmitter.emit(ErrorResult(code.toString(), "Error code: $code", loading))
                null
            }
        } catch (e: Exception) {
            EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", loading))
            null
        }

        if (message?.data == true) {
            viewModel.getUserInfo(userId)
            context.toastOnCenterUi("拉黑成功")
        } else {
            // message is non-null here only for a "200" body whose data is not true, so such a
            // body with msg "x" shows "x"; every earlier failure branch yields null and shows the
            // fixed fallback.
            context.toastOnCenterUi(message?.msg ?: "拉黑失败")
        }
    }
}
