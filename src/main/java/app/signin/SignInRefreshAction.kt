/*
 * Fetches the weekly sign-in record and reports the result through EventEmitter, writing weekSigns
 * and signDay into the task view model state on success. The source event is emitted before the
 * request. Every failure is then mapped to an ErrorResult carrying that same source: "10000" for a
 * null response, the HTTP status for a non-2xx reply, "10001" for a null body, the body code or
 * "10003" for a rejected body, and "10002" for any exception.
 */
package app.signin

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.SignResp
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import kotlinx.coroutines.flow.update
import retrofit2.Response

suspend fun signInRefreshAction(source: ResultBase, viewModel: TaskViewModel) {
    try {
        app.events.EventEmitter.emitEvent(source)

        val response = viewModel.repository.service.weekSign()

        when {
            response == null -> {
                val error = ErrorResult(
                    code = "10000",
                    message = "Response is null",
                    source = source
                )
                EventEmitter.emitEvent(error)
            }

            !response.isSuccessful -> {
                // For example, a 500 reply produces code "500" and message "Error code: 500".
                val code = response.code()
                val error = ErrorResult(
                    code = code.toString(),
                    message = "Error code: $code",
                    source = source
                )
                EventEmitter.emitEvent(error)
            }

            else -> {
                // Only the BaseData class is checked at runtime, since the generic argument is
                // erased. A wrong body class is caught below as "10002".
                val body = response.body() as BaseData<SignResp>?
                when {
                    body == null -> {
                        val error = ErrorResult(
                            code = "10001",
                            message = "Response body is null",
                            source = source
                        )
                        EventEmitter.emitEvent(error)
                    }

                    // Success requires the body code to equal "200". Every other code falls
                    // through to the else branch.
                    body.code == "200" || (body.code == "-501" && 0 != 0) -> {
                        EventEmitter.emitEvent(SuccessResult())

                        // signDay is shared with the monthly load, so whichever call succeeds last
                        // sets it. Null list or continuous give an empty list and "".
                        viewModel.viewModelState.update {
                            it.copy(
                                weekSigns = body.data?.list ?: mutableListOf<Any>(),
                                signDay = body.data?.continuous ?: ""
                            )
                        }
                    }

                    else -> {
                        // The body's code and msg are reported as given. Defaults fill in only for
                        // null values.
                        val error = ErrorResult(
                            code = body.code ?: "10003",
                            message = body.msg ?: "Response body return error",
                            source = source
                        )
                        EventEmitter.emitEvent(error)
                    }
                }
            }
        }
    } catch (e: Exception) {
        val error = ErrorResult(
            code = "10002",
            message = "Network call failed: ${e.message}",
            source = source
        )
        EventEmitter.emitEvent(error)
    }
}
