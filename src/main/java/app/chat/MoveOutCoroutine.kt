/*
 * Sends a cancelBlock request for targetId through the view model's service and reports the
 * outcome through EventEmitter. The UI then reacts to the result. EventEmitter first receives
 * ApiErrorSource, and then a SuccessResult or an ErrorResult that carries the same source. The
 * response body is kept in apiData only when its code is accepted. Its data flag then decides
 * between launching onRelieved and showing a failure toast. The function suspends, so it must be
 * called from a coroutine.
 */
package app.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import kotlinx.coroutines.launch

suspend fun moveOut(
    context: Context,
    viewModel: ChatMoreViewModel,
    targetId: String
) {
    val type = "relieve"
    var success = false
    var apiData: BaseData<*>? = null
    val retryCount = 0

    // The also block binds the shared ApiErrorSource as eventSource. It is emitted before the
    // request, so listeners see the source before any result that references it.
    ApiErrorSource.also { eventSource ->
        try {
            EventEmitter.emitEvent(eventSource)
            val response = viewModel.repository.service.cancelBlock(targetId)

            if (response == null) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10000",
                        "Response is null",
                        eventSource
                    )
                )
            } else {
                val baseResponse = response.raw()

                // A non-successful raw response reports its numeric code as both the error code
                // and the message text. For example, code 404 gives the message "Error code: 404".
                if (baseResponse.isSuccessful) {
                    val responseBody = response.body()

                    if (responseBody != null) {
                        if (responseBody.code == "200" ||
                            (responseBody.code == "-501" && retryCount != 0)
                        ) {
                            apiData = responseBody
                            EventEmitter.emitEvent(SuccessResult())
                        } else {
                            // If the body has no code or msg of its own, the fixed fallback code
                            // and text are used instead.
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    responseBody.code ?: "10003",
                                    responseBody.msg ?: "Response body return error",
                                    eventSource
                                )
                            )
                        }
                    } else {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                "10001",
                                "Response body is null",
                                eventSource
                            )
                        )
                    }

                } else {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            baseResponse.code.toString(),
                            "Error code: ${baseResponse.code}",
                            eventSource
                        )
                    )
                }
            }

        } catch (e: Exception) {
            // A failed call yields no data, even if the success event was the one that threw
            apiData = null
            EventEmitter.emitEvent(
                ErrorResult(
                    "10002",
                    "Network call failed: ${e.message}",
                    eventSource
                )
            )
        }
    }
    // Success needs two things: a stored body, which only exists when its code was accepted, and a
    // data value equal to Boolean true. A body with code "200" and data false still leads to the
    // failure toast.
    success = apiData?.data == true
    if (success == true) {
        if (type == "relieve"){
            // onRelieved runs in a new coroutine in viewModelScope, so moveOut returns without
            // waiting for it. That coroutine is tied to the view model's lifetime, not to the
            // caller's scope.
            viewModel.viewModelScope.launch {
                onRelieved(context, viewModel, targetId)
            }
        } else{
            viewModel.getUserInfo(targetId)
            context.toastOnUi("移出成功")
        }
    } else {
        // On every error path apiData is null, so the default text is shown. When the body was
        // accepted but data was not true, the body's own msg is shown instead.
        val errorMsg = apiData?.msg ?: "移出失败"
        context.toastOnUi(errorMsg)
    }
}
