/*
 * Sends a follow request for one user through the view model's repository service and reports each
 * outcome on EventEmitter. run first emits ApiErrorSource, then checks for a null response, an
 * unsuccessful HTTP status, a null body and a body code other than "200", emitting an ErrorResult
 * with its own code at each step and stopping. Any thrown exception becomes code "10002" with its
 * message. On an accepted body it emits SuccessResult and, if the body's data is true, passes the
 * flipped flag to callback; otherwise it shows a failure toast chosen by followFlag.
 */
package app.user

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

internal class FollowToggleContinuation(
    private val model: UserDetailViewModel,
    private val userId: String,
    private val followFlag: Int?,
    private val callback: (Int) -> Unit,
    private val context: Context
) {
    suspend fun run() {
        val source = ApiErrorSource
        // "-501" only counts as success when this is set
        val acceptCode501 = false
        try {
            EventEmitter.emitEvent(source)
            val response = model.repository.service.followUser(userId)
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", source))
                return
            }
            if (!response.isSuccessful) {
                EventEmitter.emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", source))
                return
            }
            val data = response.body()
            if (data == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", source))
                return
            }
            if (data.code == "200" || (data.code == "-501" && acceptCode501)) {
                EventEmitter.emitEvent(SuccessResult())
                if (data.data == true) {
                    // The callback gets the new state: followFlag 1 gives 0, while 0, null or any
                    // other value gives 1.
                    callback(if (followFlag == 1) 0 else 1)
                } else if (followFlag == 1) {
                    context.toastOnUi("取消失败")
                } else {
                    context.toastOnUi("关注失败")
                }
            } else {
                // A null body code or msg falls back to "10003" and a fixed message, so the
                // emitted error always has both fields.
                EventEmitter.emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", source))
                return
            }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", source))
        }
    }
}
