/*
 * Posts a send-chat request built from optional extras and a picture token, and reports the
 * outcome through EventEmitter. On code "200" it swaps new send data into the view model's state
 * flow, then launches a tips request. Other codes remove the pending message and report an error.
 * A failed HTTP status or any thrown exception only emits an error event. An empty event goes out
 * first, before any network work.
 */
package app.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.chat.ui.ValueMapper
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import app.flow.internal.EditState
import app.flow.internal.EditUiState
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.mapToJson
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.data.SendChatData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.launch
import app.chat.ui.ChatSendCallback

// Sends a chat message and stores the returned send data in the chat state.
class SendChatSuspend(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val message: V2TIMMessage?,
    private val pictureToken: String?,
    private val extras: Map<String, String>?,
    private val state: ((Any?) -> Unit)?
) {
    /**
     * Receives the parsed body of any rejected reply before the error event is emitted.
     */
    private val onResponse: (Any?) -> Any? = ValueMapper.logSendFailure

    suspend fun run() {
        val attempt = 0
        try {
            EventEmitter.emitEvent(EmptyResult)
            // Extras are copied first, so a "pictureToken" key in extras is overwritten by the
            // separate token argument.
            val params = HashMap<String, String>()
            extras?.let { params.putAll(it) }
            pictureToken?.let {
                params["pictureToken"] = it
            }
            // A null response emits error 10000 and returns, skipping every later event.
            val response = viewModel.repository.service.sendChat(params) ?: run {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", EmptyResult))
                return
            }
            if (response.isSuccessful) {
                val body = response.body() ?: run {
                    EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
                    return
                }
                // "-501" only counts as accepted on a repeated attempt
                if (body.code == "200" || (body.code == "-501" && attempt != 0)) {
                    EventEmitter.emitEvent(
                        SuccessResult()
                    )
                    if (body.code == "200") {
                        // A copy of the reply data for the tips request; null data leaves this map
                        // empty.
                        val map = HashMap<String, String>().also { m ->
                            @Suppress("UNCHECKED_CAST")
                            (body.data as Map<String, String>?)?.let { m.putAll(it) }
                        }
                        // The same data is turned back into JSON and parsed into send data for the
                        // new state.
                        val sendData = mapToJson(body.data as Map<*, *>?).fromJson(SendChatData::class.java)

                        val stateFlow = viewModel.uiStateFlow
                        // Compare-and-set loop that re-reads both state values on each pass. It
                        // retries when another writer changed the flow between read and write, so
                        // that writer's update is not lost.
                        while (true) {
                            val current = stateFlow.value
                            val currentLogic = viewModel
                                .uiState
                                .value

                            // Keeps the existing user info; only the message data and the update
                            // flag are replaced.
                            val listOtherData = currentLogic.data as ListOtherData?
                            val userInfo: ChatInfoData? = listOtherData?.userInfoData

                            val newData = ListOtherData(
                                userInfoData = userInfo,
                                commonMessageData = sendData,
                                updateMessage = true
                            )

                            // Messages are de-duplicated by their IM message id
                            val updated = current.copy(
                                data = newData,
                                list = currentLogic.list?.distinctBy { (it as V2TIMMessage).msgID }?.toMutableList()
                            )

                            if (stateFlow.compareAndSet(current, updated)) break
                        }

                        // The tips request runs in a new coroutine, so run returns without waiting
                        // for it. It is skipped when state is null.
                        viewModel.viewModelScope.launch {
                            state?.let { ShowChatTipsRequest(context, map, it).invoke() }
                        }
                    } else {
                        // A non-200 code accepted above only shows the server message when fail is
                        // set.
                        if (body.fail) {
                            body.msg?.let { context.toastOnCenterUi(it) }
                        }
                    }
                } else {
                    // The pending message is dropped from the list before the error is reported.
                    message?.let { ChatViewModel.removeMessage(viewModel, it) }
                    onResponse(body)
                    EventEmitter.emitEvent(
                        ErrorResult(
                            body.code ?: "10003",
                            body.msg ?: "Response body return error",
                            EmptyResult
                        )
                    )
                }
            } else {
                // For a non-2xx HTTP status, the status code becomes the error code.
                EventEmitter.emitEvent(
                    ErrorResult(
                        response.code().toString(),
                        "Error code: ${response.code()}",
                        EmptyResult
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, including one from parsing or casts, becomes error 10002 with its
            // text.
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: $e", EmptyResult))
        }
    }
}
