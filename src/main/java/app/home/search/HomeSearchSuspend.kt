/*
 * Runs a user search through the view model's repository API, reports the outcome as events on
 * EventEmitter, and writes the result into queryState. ApiErrorSource is emitted before the
 * request. The response is then checked in order: null response, HTTP failure, null body, then the
 * body's code. The first failing check emits an ErrorResult and yields null, while a "200" code
 * emits SuccessResult and yields the body. The state update runs after the checks whether or not
 * they passed, including when an exception was caught.
 */
package app.home.search

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.main.home.HomeSearchViewModel
import kotlinx.coroutines.flow.update

suspend fun HomeSearchSuspend(homeSearchViewModel: HomeSearchViewModel, edit: String) {
    // A "-501" code only counts as success when this is non-zero
    val retryCount = 0
    // return@run leaves only this block, so each failed check still reaches the queryState update
    // below.
    val result = run {
        try {
            EventEmitter.emitEvent(ApiErrorSource)
            val response =
                homeSearchViewModel.repository.api.searchUser(edit)
            // 检查返回值是否为空
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult(code = "10000", message = "Response is null", ApiErrorSource))
                return@run null
            }

            // 检查请求是否成功
            if (!response.isSuccessful) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        code = response.code().toString(),
                        message = "Error code: ${response.code()}",
                        ApiErrorSource
                    )
                )
                return@run null
            }

            // 检查返回值是否为空
            if (response.body() == null) {
                EventEmitter.emitEvent(ErrorResult(code = "10001", message = "Response body is null", ApiErrorSource))
                return@run null
            }

            // 检查返回值的code是否为200
            if (response.body()!!.code == "200" || (response.body()!!.code == "-501" && retryCount != 0)) {
                EventEmitter.emitEvent(SuccessResult())
                // 获取返回值中的data
                response.body()
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        code = response.body()!!.code ?: "10003",
                        message = response.body()!!.msg ?: "Response body return error",
                        ApiErrorSource
                    )
                )
                return@run null
            }


        } catch (e: Exception) {
            // Exceptions thrown by the request or the checks end here as code "10002", with the
            // exception message appended.
            EventEmitter.emitEvent(ErrorResult(code = "10002", message = "Network call failed: ${e.message}", ApiErrorSource))
            null
        }
    }

    homeSearchViewModel.queryState.update {
        // A non-null result sets resultStr to the fixed message and searchUser to its data; a null
        // result leaves resultStr empty and searchUser null.
        HomeSearchState(
            resultStr = if (result != null){
                "未找到相关用户"
            } else {
                ""
            },
            searchUser = result?.data
        )
    }
}
