package app.dynamic

import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.DynamicCommentBody
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult

/**
 * Sends [comment] through the dynamic service, reports the request status through
 * [EventEmitter] and passes the returned flag to [callback] (false when the request fails).
 */
internal class PostCommentAction(
    private val callback: (Boolean) -> Unit,
    private val viewModel: DynamicViewModel,
    private val comment: DynamicCommentBody,
) {
    suspend fun run() {
        // Start event, also recorded as the source of every ErrorResult emitted by this function
        val source = ApiErrorSource
        // With maxRetries at 0, shouldRetry below is never true, so a "-501" code is reported like
        // any other code other than "200".
        val maxRetries = 0
        var result: BaseData<Boolean>? = null
        try {
// Emit request start event
            EventEmitter.emitEvent(source)
            // Execute service call
            val response = viewModel.repository.service.commentDynamic(
                comment.toQueryMap()
            )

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
                    // A null body.code also differs from "200" and is reported with code "10003".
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
            // The catch also takes CancellationException, so a cancelled call is reported as
            // "10002" and the callback still runs.
            val errMsg = "Network call failed: ${e.message}"
// Emit exception error event
            EventEmitter.emitEvent(
                ErrorResult("10002", errMsg, source),
            )
        }

        // Runs once on every path. result is set only for a "200" body, so any failure, or a null
        // data field, gives false.
        callback(result?.data ?: false)
    }
}
