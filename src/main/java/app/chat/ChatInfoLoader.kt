/*
 * Fetches chat info about one target user and folds it into the chat view model's UI state. The
 * result passes through the same null, status and body-code checks as the other service calls,
 * emitting events on EventEmitter, and reduces to the body or null. The state update runs in every
 * case, so a failed fetch still rewrites the data while the message list and commonMessageData are
 * carried over.
 */
package app.chat

import app.events.DefaultLoading
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.ListOtherData
import com.tencent.imsdk.v2.V2TIMMessage
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import kotlinx.coroutines.flow.update

class ChatInfoLoader(
    private val sourceViewModel: ChatViewModel,
    private val targetUserId: String
) {
    suspend fun load() {
        val loading = DefaultLoading
        // Emits the loading event, then a success or error event; yields the body only on code "200".
        val response1 = try {
            EventEmitter.emit(loading)
            val response = sourceViewModel.repository.service.getChatInfo(
                mapOf(
                    "targetUserId" to targetUserId
                )
            )
            if (response == null) {
                EventEmitter.emit(ErrorResult("10000", "Response is null", loading))
                null
            } else if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    EventEmitter.emit(ErrorResult("10001", "Response body is null", loading))
                    null
                } else if (body.code != "200") {
                    EventEmitter.emit(
                        ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", loading)
                    )
                    null
                } else {
                    EventEmitter.emit(SuccessResult())
                    body
                }
            } else {
                val code = response.code()
                EventEmitter.emit(ErrorResult(code.toString(), "Error code: $code", loading))
                null
            }
        } catch (e: Exception) {
            EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", loading))
            null
        }

        sourceViewModel.uiStateFlow.update {
            // userInfoData is null on any failure branch, so the previous info is dropped;
            // updateMessage is set true even then; the list is deduped by msgID keeping first
            // occurrences, so [A,B,A] becomes [A,B], and a null list stays null.
            it.copy(
                data = ListOtherData(
                    userInfoData = response1?.data as ChatInfoData?,
                    updateMessage = true,
                    commonMessageData = (sourceViewModel.uiState.value.data as ListOtherData?)?.commonMessageData
                ),
                list = (sourceViewModel.uiState.value.list as List<V2TIMMessage>?)?.distinctBy { item -> item.msgID }?.toMutableList())
        }
    }
}
