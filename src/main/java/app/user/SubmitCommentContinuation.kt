/*
 * Posts a dynamic comment, built from body as a query map, through the view model's repository
 * service and reports the outcome to callback as a Boolean. submit emits ApiErrorSource first. A
 * null response, an unsuccessful HTTP status, a null body, a body code other than "200" or a
 * thrown exception each emit an ErrorResult and make submit return null. Only an accepted body
 * emits SuccessResult and is returned. run then maps that result to callback, so every failure
 * path reaches the caller as false.
 */
package app.user

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.DynamicCommentBody
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

internal class SubmitCommentContinuation(
    private val callback: (Boolean) -> Unit,
    private val model: UserDetailViewModel,
    private val body: DynamicCommentBody
) {
    suspend fun run() {
        val response = submit()
        // A null response or a null data field both give false, so callback gets true only when
        // the server accepts the comment and its data is true.
        val result = response?.data ?: false
        callback(result)
    }

    private suspend fun submit(): BaseData<Boolean>? {
        val source = ApiErrorSource
        // "-501" only counts as success when this is set
        val acceptCode501 = false
        return try {
            EventEmitter.emitEvent(source)
            val response = model.repository.service.commentDynamic(body.toQueryMap())
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", source))
                null
            } else {
                if (!response.isSuccessful) {
                    EventEmitter.emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", source))
                    // This return leaves submit itself rather than just the if branch, so the try
                    // expression yields no value here.
                    return null
                }
                val data = response.body()
                if (data == null) {
                    EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", source))
                    return null
                }
                if (data.code == "200" || (data.code == "-501" && acceptCode501)) {
                    EventEmitter.emitEvent(SuccessResult())
                    data
                } else {
                    EventEmitter.emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", source))
                    null
                }
            }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", source))
            null
        }
    }
}
