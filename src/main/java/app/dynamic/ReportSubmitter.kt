/*
 * Submits a report built from body, sent as a query map, and passes the server's boolean answer to
 * callback. Errors are reported through emitEvent with the shared codes, and on those paths
 * callback is never invoked, so a caller waiting on it receives no false value for a failed
 * request.
 */
package app.dynamic

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.data.ReportBody
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel

class ReportSubmitter(
    private val viewModel: DynamicPublishViewModel,
    private val body: ReportBody,
    private val callback: (Boolean)->Unit,
) {
    suspend operator fun invoke(){
        val src = ApiErrorSource
        // when set, body code "-501" is accepted as well as "200"
        val acceptCode501 = false
        try {
            emitEvent(src)
            // toQueryMap runs inside the try, so an exception while building the map is also
            // reported as "10002".
            val response = viewModel.repository.service.report(body.toQueryMap())

            when {
                response == null -> {
                    emitEvent(ErrorResult("10000", "Response is null", src))
                }

                !response.isSuccessful -> {
                    emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", src))
                }

                else -> {
                    val baseData = response.body()
                    if (baseData == null) {
                        emitEvent(ErrorResult("10001", "Response body is null", src))
                    } else if (baseData.code != "200" && (baseData.code != "-501" || !acceptCode501)) {
                        emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", src))
                    } else {
                        emitEvent(SuccessResult())
                        // A null data field is passed on as false; a non-Boolean value makes this
                        // cast throw, and the catch below turns that into a "10002" event.
                        val result = baseData.data as Boolean?
                        callback(result ?: false)
                    }
                }
            }
        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", src))
        }

    }
}
