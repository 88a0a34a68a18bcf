/*
 * Sends the request that clears dynamic notices and empties the list in the view model's UI state
 * when the reply's data is true. The checks stop at the first failure: null response, non-2xx
 * status, null body, or a body code other than "200". Each failure emits an ErrorResult and
 * returns early. Only a body that passes every check emits SuccessResult and is kept for the list
 * update.
 */
package app.dynamic

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import kotlinx.coroutines.flow.update

/**
 * Calls clearDynamicNotice and reports the outcome through EventEmitter. The list is touched only on
 * success.
 */
class DynamicMessageFetcher(
    private val viewModel: DynamicMessageViewModel
) {
    suspend fun fetch() {
        // Whether a "-501" body code still counts as success
        val acceptCode501 = false
        // Stays null after every early return and every caught exception, so the list update below
        // runs only after SuccessResult was emitted.
        var result: BaseData<*>? = null
        try {
            EventEmitter.emitEvent(ApiErrorSource)
            val response = viewModel.repository.service.clearDynamicNotice()
            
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

            val data = response.body()
            if (data == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", ApiErrorSource))
                return
            }

            if (data.code != "200") {
                // With acceptCode501 set to false this is always true, so any code other than
                // "200" ends here, including "-501". A null code is reported as "10003".
                if(data.code != "-501" || !acceptCode501) {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            data.code ?: "10003", 
                            data.msg ?: "Response body return error",
                            ApiErrorSource
                        )
                    )
                    return 
                }
            }

            EventEmitter.emitEvent(SuccessResult())

            result = data
            
        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource)
            )
        }

        // Only a Boolean true in data clears the list. A false, null or non-Boolean value leaves
        // the state unchanged.
        if (result?.data == true) {
            viewModel.uiStateFlow.update {
                it.copy(list = arrayListOf())
            }
        }
    }
}
