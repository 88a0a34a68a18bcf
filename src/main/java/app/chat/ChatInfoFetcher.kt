/*
 * Fetches chat details for one target user and writes them into the view model's state flow. Each
 * outcome is reported through EventEmitter: first the source, then one ErrorResult or
 * SuccessResult. The state update after the try block always runs, so a failed fetch resets the
 * chat fields.
 */
package app.chat

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import retrofit2.Response

/** 获取聊天相关信息
 * [model] 指定ViewModel实例
 * [targetUserId] 指定对方的用户id
 * */
suspend fun fetchChatInfo(model: ChatMoreViewModel, targetUserId: String) {
    // Stays null unless the success branch runs, which is how the final state update clears the
    // fields on failure.
    var result: BaseData<ChatInfoData>? = null
    val eventSource = ApiErrorSource
    // Fixed at false, so a body code of -501 is treated as an error like any code other than 200.
    val allowCodeMinus501 = false

    try {
        // The source is emitted before the request, so listeners see it ahead of the result event.
        EventEmitter.emitEvent(eventSource)
        val dataBody = mapOf("targetUserId" to targetUserId)
        val apiResponse: Response<BaseData<ChatInfoData>>? =
            model.repository.service.getChatInfo(dataBody)
        when {
            // 强制要求 apiResponse 非空
            apiResponse == null -> {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", eventSource))
            }

            // 强制要求 apiResponse 的原始响应是成功的
            !apiResponse.isSuccessful -> {
                val code = apiResponse.code().toString()
                EventEmitter.emitEvent(ErrorResult(code, "Error code: $code", eventSource))
            }

            // 强制要求 apiResponse.body 非空
            apiResponse.body() == null -> {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", eventSource))
            }

            // 要求 apiResponse.body.code 是 200（allowCodeMinus501 时也允许 -501）
            apiResponse.body()?.code != "200" && (apiResponse.body()?.code != "-501" || !allowCodeMinus501) -> {
                EventEmitter.emitEvent(
                    ErrorResult(
                        apiResponse.body()?.code ?: "10003",
                        apiResponse.body()?.msg ?: "Response body return error",
                        eventSource
                    )
                )
            }

            else -> {
                EventEmitter.emitEvent(SuccessResult())
                result = apiResponse.body()
            }
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(
            ErrorResult("10002", "Network call failed: ${e.message}", eventSource)
        )
    }

    // 失败时 result 为空，状态同样会被刷新
    val r = result?.data
    // Only followStatus 1 counts as followed, and blacklistStatus works the same way; any other
    // value or a null r gives false.
    val followed = r?.followStatus == 1
    val remark = r?.remarkName
    val blacklist = r?.blacklistStatus == 1
    model.state.update { it.copy(userInfoData = r, followed = followed, remark = remark, blacklist = blacklist) }
}

/** The coroutine body ChatMoreViewModel.getUserInfo launches: runs [fetchChatInfo] for [targetUserId]. */
class ChatInfoFetcher(
    private val model: ChatMoreViewModel,
    private val targetUserId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; each invocation sends a new request.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetchChatInfo(model, targetUserId)
}
