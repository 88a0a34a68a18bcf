/*
 * Blocks the user with the given id through the view model's repository service, and reports the
 * request's progress and outcome as events and a toast. run() emits ApiErrorSource and then calls
 * blockUser. Each failure path (a null response, a non-success HTTP status, a null body, a code
 * other than "200", or a thrown exception) becomes an ErrorResult and a null body. Only a body
 * whose data is true counts as done, and the user info is then reloaded through the view model.
 */
package app.user

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

class BlacklistUserAction(
    private val viewModel: UserDetailViewModel,
    private val userId: String,
    private val context: Context
) {
    suspend fun run() {
        val body = try {
            emitEvent(ApiErrorSource)
            val response = viewModel.repository.service.blockUser(userId)
            when (response) {
                null -> {
                    emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
                    null
                }
                else -> {
                    val status = response.raw()
                    if (status.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            // The string code, not the HTTP status, decides success here, and a
                            // null code falls back to "10003" in the emitted error.
                            if (data.code != "200" ) {
                                emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", ApiErrorSource))
                                null
                            } else {
                                emitEvent(SuccessResult())
                                data
                            }
                        } else {
                            emitEvent(ErrorResult("10001", "Response body is null", ApiErrorSource))
                            null
                        }
                    } else {
                        emitEvent(ErrorResult(status.code.toString(), "Error code: ${status.code}", ApiErrorSource))
                        null
                    }
                }
            }
        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
            null
        }

        // A "200" body whose data is false or null still ends in the failure toast, which shows
        // the server's msg when there is one.
        if (body?.data == true) {
            viewModel.getUserInfo(userId)
            context.toastOnUi("拉黑成功")
        } else {
            context.toastOnUi(body?.msg ?: "拉黑失败")
        }
    }
}
