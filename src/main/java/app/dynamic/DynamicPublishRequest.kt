/*
 * Publishes a dynamic post by sending body as a query map and passes the server's Boolean answer
 * to onResult. It uses the same ordered checks as the notice fetcher. Each failure emits an
 * ErrorResult and returns without calling onResult. Exceptions are reported with code "10002".
 */
package app.dynamic

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.DynamicPublishBody
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel

class DynamicPublishRequest(
    private val viewModel: DynamicPublishViewModel,
    private val body: DynamicPublishBody,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun publish() {
        // Whether a "-501" body code still counts as success
        val acceptCode501 = false
        try {
            EventEmitter.emitEvent(ApiErrorSource)
            val response = viewModel.repository.service.pushDynamic(body.toQueryMap())

            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
                return
            }

            if (!response.isSuccessful) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        response.code().toString(),
                        "Error code: ${response.code()}",
                        ApiErrorSource
                    )
                )
                return
            }

            // 校验 data 字段
            val data = response.body()
            if (data == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", ApiErrorSource))
                return
            }

            // "-501" passes only when acceptCode501 is true, and it is false here, so only "200"
            // reaches success.
            if (data.code != "200" && (data.code != "-501" || !acceptCode501)) {
                EventEmitter.emitEvent(
                    ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", ApiErrorSource)
                )
                return
            }

            EventEmitter.emitEvent(SuccessResult())

            // A null data gives false. A non-Boolean value makes the cast throw, and the catch
            // then reports "10002" after SuccessResult was already emitted.
            onResult(data.data as Boolean? ?: false)

        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource)
            )
        }
    }
}
