package app.ui.message

import androidx.activity.ComponentActivity
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the notification list's clear dialog is confirmed: deletes the official messages on
 * the server and, once that is confirmed, reloads the list.
 */
class NotificationActionTask(
    private val viewModel: NotificationViewModel,
    private val activity: ComponentActivity,
    // the launcher passes null; the task keeps no continuation of its own
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val src = ApiErrorSource
        try {
            emitEvent(src)
            val response = viewModel.apiService.service.deleteOfficialMessage()
            val data = response.body()
            when {
                !response.isSuccessful -> emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", src))
                data == null -> emitEvent(ErrorResult("10001", "Response body is null", src))
                data.code != "200" -> emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", src))
                else -> {
                    emitEvent(SuccessResult())
                    // Only an explicit true reloads the list; anything else leaves it and tells
                    // the user.
                    if (data.data == true) {
                        viewModel.refreshWithDelete(45, "2")
                    } else {
                        activity.toastOnUi("\u6e05\u7a7a\u5931\u8d25")
                    }
                }
            }
        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", src))
        }
    }
}
