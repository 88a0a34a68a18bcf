package app.dynamic

import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult

/**
 * Loads an integer value from the dynamic service, reports the request status through
 * [EventEmitter] and stores the value (0 when the request fails) in the view model.
 */
internal class LoadCountAction(
    private val viewModel: DynamicViewModel,
) {
    suspend fun run() {
        // Start event, also recorded as the source of every ErrorResult emitted by this function
        val source = ApiErrorSource
        // With maxRetries at 0, shouldRetry is always false, so "-501" is reported like any code
        // other than "200".
        val maxRetries = 0
        var result: BaseData<Int>? = null
        try {
// Emit request start event
            EventEmitter.emitEvent(source)
            // Execute service call
            val response = viewModel.repository.service.getDynamicNoticeCount()

            if (response == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10000", "Response is null", source),
                )
            } else if (!response.isSuccessful) {
                val httpCode = response.code()
                val errMsg = "Error code: $httpCode"
// Emit HTTP error event
                EventEmitter.emitEvent(
                    ErrorResult(httpCode.toString(), errMsg, source),
                )
            } else {
                val body = response.body()
                if (body == null) {
                    EventEmitter.emitEvent(
                        ErrorResult("10001", "Response body is null", source),
                    )
                } else {
                    val shouldRetry = body.code == "-501" && maxRetries > 0
                    // A null body.code also fails this check and yields "10003".
                    if (body.code != "200" && !shouldRetry) {
// Emit business rejection event
                        EventEmitter.emitEvent(
                            ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", source),
                        )
                    } else {
// Emit success terminal event (execution succeeded)
                        EventEmitter.emitEvent(SuccessResult())
                        result = body
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation of the coroutine is caught here as well and reported as "10002".
            val errMsg = "Network call failed: ${e.message}"
// Emit exception error event
            EventEmitter.emitEvent(
                ErrorResult("10002", errMsg, source),
            )
        }

        // Written on every path: any failure, or a "200" body with null data, resets selectedIndex
        // to 0 rather than keeping the prior value.
        viewModel.selectedIndex.intValue = result?.data ?: 0
    }
}
