/*
 * Sets a remark on another user through the editRemark service call and reports the outcome with a
 * centered toast. invoke calls fetch, which emits ApiErrorSource and then one SuccessResult or
 * ErrorResult, and returns the body only when its code is accepted. Every other path, including a
 * thrown exception, yields null. On success the view model also reloads the target's user info.
 */
package app.chat

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import java.util.HashMap

class SetFriendRemarkRequest(
    private val viewModel: ChatViewModel,
    private val targetUserId: String,
    private val context: Context,
    private val remark: String,
    ) {
    private val retryFlag: Int = 0

    suspend fun invoke() {
        val res = fetch()
        // Success means the body's data is exactly true; a null result, or a body whose data is
        // false or null, counts as not set.
        val hasSet = res?.data == true
        if (hasSet) {
        viewModel.getUserInfo(targetUserId)
        }
        // The else branch reads as res?.msg ?: "失败", so a failure shows the server message when a
        // body came back and the fixed text otherwise.
        val msg = if (hasSet) "成功" else  res?.msg ?: "失败"
        context.toastOnCenterUi(msg)

    }

    private suspend fun fetch(): BaseData<Boolean>? {
        return try {
            EventEmitter.emitEvent(ApiErrorSource)
            val params = HashMap<String, String>()
            params["targetUserId"] = targetUserId
            params["remark"] = remark
            val response = viewModel.repository.service.editRemark(params)
            if (response != null) {
                if (response.isSuccessful) {
                    // fetch reports a null body as "10001", a missing reply as "10000" and an
                    // exception as "10002"; an unsuccessful HTTP status is reported under its own
                    // number.
                    response.body().let {
                        if (it != null) {
                            // "-501" only counts as success on a retry
                            if (it.code == "200" ||
                                (it.code == "-501" && retryFlag != 0)) {
                                EventEmitter.emitEvent(SuccessResult())
                                return it
                            }
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    it.code ?: "10003",
                                    it.msg ?: "Response body return error",
                                    ApiErrorSource
                                )
                            )
                        } else {
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    "10001",
                                    "Response body is null",
                                    ApiErrorSource
                                )
                            )
                        }
                    }
                } else {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            response.code().toString(),
                            "Error code: ${response.code()}",
                            ApiErrorSource
                        )
                    )
                }
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10000",
                        "Response is null",
                        ApiErrorSource
                    )
                )
            }
            null
        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult(
                    "10002",
                    "Network call failed: ${e.message}",
                    ApiErrorSource
                )
            )
            null
        }
    }
}
