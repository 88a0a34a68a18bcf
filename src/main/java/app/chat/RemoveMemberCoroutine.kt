/*
 * Sends a cancelBlock request for targetId through the view model's service. It emits
 * ApiErrorSource and then a SuccessResult or an ErrorResult through EventEmitter. A response body
 * is kept only when its code is accepted. When that body's data is true, the function refreshes
 * the user's info and shows a centered success toast. Otherwise it shows a centered failure toast.
 * The function suspends and must run inside a coroutine.
 */
package app.chat

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel

suspend fun removeMember(
    context: Context,
    viewModel: ChatMoreViewModel,
    targetId: String
) {
    var success = false
    var apiData: BaseData<*>? = null
    val retryCount = 0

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

                if (baseResponse.isSuccessful) {
                    val responseBody = response.body()

                    if (responseBody != null) {
                        // Code "200" is the accepted case. Any other code goes to the ErrorResult
                        // branch with the body's code and msg, or their fallbacks.
                        if (responseBody.code == "200" ||
                            (responseBody.code == "-501" && retryCount != 0)
                        ) {
                            apiData = responseBody
                            EventEmitter.emitEvent(SuccessResult())
                        } else {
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
                    // The HTTP-level failure path reports the raw response code as text and never
                    // reads the body.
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
    // apiData is set only on the accepted-code path and cleared in the catch block. So any
    // ErrorResult path leaves success false.
    success = apiData?.data == true
    if (success == true) {
        // getUserInfo is called directly, not in a launched coroutine, before the success toast is
        // shown.
        viewModel.getUserInfo(targetId)
        context.toastOnCenterUi("移除成功")
    } else {
        // A null apiData gives the default failure text. An accepted body whose data is not true
        // contributes its msg instead.
        val errorMsg = apiData?.msg ?: "移出失败"
        context.toastOnCenterUi(errorMsg)
    }
}
