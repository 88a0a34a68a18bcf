/*
 * Uploads a chat image URL to the server and, based on the reply, either sends the chat message or
 * rolls it back. invoke calls fetch, which emits ApiErrorSource before the call and then exactly
 * one SuccessResult or ErrorResult. fetch returns the response body only for an accepted code and
 * null on every other path, so invoke branches on that result alone.
 */
package app.chat

import android.content.Context
import app.chat.ui.ValueMapper
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.HashMap
import app.chat.ui.ChatSendCallback

class SendImageRequest(
    private val context: Context,
    private val chatViewModel: ChatViewModel,
    private val message: V2TIMMessage?,
    private val imageUrl: String,
    private val extras: MutableMap<String, Any>,
    private val callback: (Any?) -> Unit
) {
    private val onFailure: (Any?) -> Any? = ValueMapper.logSendFailure
    private val retryFlag: Int = 0

    suspend fun invoke() {
        val res = fetch()
        // Only a body with code "200" continues: its data, formatted as a string, goes to sendChat
        // together with the extras, the message and the caller's callback.
        if (res?.code == "200") {
            chatViewModel.sendChat(context, extras, message, "${res.data}", callback)
        } else {
            // On failure the pending message, if any, is removed from the view model before the
            // failure handler runs.
            message?.let {
                ChatViewModel.removeMessage(chatViewModel, it)
            }
            val temp = BaseData<Any?>(null, null, null, null, null, null, false, false)
            onFailure(temp)
            // fetch returns null on every failure path it reports, so this toast appears only when
            // a body came back with a code other than "200".
            res?.msg?.let { context.toastOnCenterUi(it) }
        }
    }

    private suspend fun fetch(): BaseData<String>? {
        return try {
            EventEmitter.emitEvent(ApiErrorSource)
            val params = HashMap<String, String>()
            params["pictureUrl"] = imageUrl
            val response = chatViewModel.repository.service.getPrivateMessages(params)
            if (response != null) {
                if (response.isSuccessful) {
                    response.body().let {
                        if (it != null) {
                            // "-501" only counts as success on a retry
                            if (it.code == "200" ||
                                (it.code == "-501" && retryFlag != 0)) {
                                EventEmitter.emitEvent(SuccessResult())
                                return it
                            }
                            // A body with an unaccepted code is reported with its own code and
                            // message, falling back to "10003" and a fixed text when either is
                            // null.
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    it.code ?: "10003",
                                    it.msg ?: "Response body return error",
                                    ApiErrorSource
                                )
                            )
                        } else {
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    "10001",
                                    "Response body is null",
                                    ApiErrorSource
                                )
                            )
                        }
                    }
                } else {
                    // An unsuccessful HTTP reply is reported under its HTTP status; for example,
                    // 404 becomes code "404" with the message "Error code: 404".
                    EventEmitter.emitEvent(
                        ErrorResult(
                            response.code().toString(),
                            "Error code: ${response.code()}",
                            ApiErrorSource
                        )
                    )
                }
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10000",
                        "Response is null",
                        ApiErrorSource
                    )
                )
            }
            null
        } catch (e: Exception) {
            // Any exception from the call is caught here and reported as "10002" with the
            // exception's message, so it does not reach invoke.
            EventEmitter.emitEvent(
                ErrorResult(
                    "10002",
                    "Network call failed: ${e.message}",
                    ApiErrorSource
                )
            )
            null
        }
    }
}
