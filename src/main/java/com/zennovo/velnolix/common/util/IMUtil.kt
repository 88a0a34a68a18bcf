package com.zennovo.velnolix.common.util

import android.content.Context
import android.util.Log
import app.data.UserInfoScene
import com.google.gson.Gson
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.data.CallParamsData
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.data.SendChatData
import com.zennovo.velnolix.data.UserInfoData

/**
 * The app's calls into Tencent IM (login, conversations, C2C messages, read state) and the call kit.
 * Failures are logged under "imsdk" and reported through the callbacks that the callers pass.
 */
object IMUtil {
    private const val TAG = "imsdk"

    /** Sender ID of the system messages that setMessageListener's listener receives. */
    private const val SYSTEM_USER = "administrator"

    private val gson = Gson()

    private var systemMessageListener: ((V2TIMMessage) -> Unit)? = null

    private val systemMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            if (msg != null && msg.userID == SYSTEM_USER) {
                systemMessageListener?.invoke(msg)
            }
        }
    }

    fun imLogin(userId: String, userSig: String, loggedIn: () -> Unit, failed: (Int, String) -> Unit) {
        V2TIMManager.getInstance().login(userId, userSig, object : V2TIMCallback {
            override fun onSuccess() = loggedIn()

            override fun onError(code: Int, desc: String?) = failed(code, desc ?: "")
        })
    }

    /**
     * Up to count conversations from nextSeq on, each paired with its user's profile; callback gets
     * (next seq, finished, list). A failed request reports an empty, finished page.
     */
    fun getConversationList(
        nextSeq: Long,
        count: Int,
        filter: V2TIMConversationListFilter?,
        callback: (Long, Boolean, List<ConversationData>) -> Any?
    ) {
        V2TIMManager.getConversationManager().getConversationListByFilter(
            filter, nextSeq, count,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    val conversations = result.conversationList.toMutableList()
                    getUsersInfo(
                        result.nextSeq,
                        result.isFinished,
                        conversations.map { it.userID },
                        conversations,
                        UserInfoScene.CONVERSATION,
                        callback
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    Log.d(TAG, "getConversationList error：code=$code, desc：$desc")
                    callback(nextSeq, true, emptyList())
                }
            })
    }

    /**
     * Looks up the profiles of userIds and pairs each conversation with its user's; conversations
     * whose user is not found are left out. A failed look-up reports an empty list.
     */
    fun getUsersInfo(
        nextSeq: Long,
        isFinished: Boolean,
        userIds: List<String>,
        conversations: MutableList<V2TIMConversation>,
        scene: UserInfoScene,
        callback: (Long, Boolean, List<ConversationData>) -> Any?
    ) {
        if (userIds.isEmpty()) {
            callback(nextSeq, isFinished, emptyList())
            return
        }
        V2TIMManager.getFriendshipManager().getFriendsInfo(
            userIds,
            object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
                override fun onSuccess(results: List<V2TIMFriendInfoResult>) {
                    val byId = results.filter { it.resultCode == 0 }.associateBy { it.friendInfo?.userID }
                    val list = when (scene) {
                        UserInfoScene.CONVERSATION -> conversations.mapNotNull { conversation ->
                            byId[conversation.userID]?.let { ConversationData(it, conversation) }
                        }
                    }
                    callback(nextSeq, isFinished, list)
                }

                override fun onError(code: Int, desc: String?) {
                    Log.d(TAG, "getUsersInfo error：code=$code, desc：$desc")
                    callback(nextSeq, isFinished, emptyList())
                }
            })
    }

    /**
     * Up to count messages with userId older than lastMessage (the newest when null), newest first;
     * received also gets the oldest of them, from which the next page goes on (null: no more).
     */
    fun getChatMessage(
        count: Int,
        userId: String,
        lastMessage: V2TIMMessage?,
        failed: (Int, String) -> Unit,
        received: (List<V2TIMMessage>, V2TIMMessage?) -> Any?
    ) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            userId, count, lastMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>) {
                    received(messages, messages.lastOrNull())
                }

                override fun onError(code: Int, desc: String?) = failed(code, desc ?: "")
            })
    }

    /** Sends text to userId; onSent gets the sent message, or null when sending failed. */
    fun sendTextMessage(text: String, cloudCustomData: String, userId: String, onSent: (V2TIMMessage?) -> Unit) {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        message.cloudCustomData = cloudCustomData
        send(message, userId, { onSent(it) }) { code, desc ->
            Log.d(TAG, "sendText error：code=$code, desc：$desc")
            onSent(null)
        }
    }

    fun sendPictureMessage(
        filePath: String,
        cloudCustomData: String,
        userId: String,
        onSent: (V2TIMMessage?) -> Unit,
        failed: (Int, String) -> Unit
    ) {
        val message = V2TIMManager.getMessageManager().createImageMessage(filePath)
        message.cloudCustomData = cloudCustomData
        send(message, userId, { onSent(it) }, failed)
    }

    /** Sends data (a JSON string) as a custom message. */
    fun sendCustomMessage(
        data: String,
        cloudCustomData: String,
        userId: String,
        onSent: (V2TIMMessage?) -> Any?,
        failed: (Int, String) -> Unit
    ) {
        val message = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray(Charsets.UTF_8))
        message.cloudCustomData = cloudCustomData
        send(message, userId, { onSent(it) }, failed)
    }

    private fun send(message: V2TIMMessage, userId: String, onSent: (V2TIMMessage?) -> Unit, failed: (Int, String) -> Unit) {
        V2TIMManager.getMessageManager().sendMessage(
            message, userId, null, 2, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(sent: V2TIMMessage?) = onSent(sent)

                override fun onError(code: Int, desc: String?) = failed(code, desc ?: "")
            })
    }

    /** Stores msg's changed cloudCustomData; onDone gets the message, or null when it failed. */
    fun modifyMessage(msg: V2TIMMessage, onDone: (V2TIMMessage?) -> Unit) {
        V2TIMManager.getMessageManager().modifyMessage(msg) { code, desc, message ->
            if (code != 0) Log.d(TAG, "modifyMessage error：code=$code, desc：$desc")
            onDone(if (code == 0) message else null)
        }
    }

    /** Marks every message of the conversation read. */
    fun cleanConversationUnreadMessageCount1(conversationID: String, cbErr: (Int, String) -> Unit, cbSucc: () -> Unit) {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
            conversationID, 0, 0,
            object : V2TIMCallback {
                override fun onSuccess() = cbSucc()

                override fun onError(code: Int, desc: String?) = cbErr(code, desc ?: "")
            })
    }

    /** Marks every message of every conversation read. */
    fun cleanUnreadMessageCount() {
        cleanConversationUnreadMessageCount1("", { code, desc -> Log.d(TAG, "cleanUnread error：$code,$desc") }, {})
    }

    /** Hands each new system message (from "administrator") to listener; null stops that. */
    fun setMessageListener(listener: ((V2TIMMessage) -> Unit)?) {
        systemMessageListener = listener
        val manager = V2TIMManager.getMessageManager()
        if (listener != null) {
            manager.addAdvancedMsgListener(systemMsgListener)
        } else {
            manager.removeAdvancedMsgListener(systemMsgListener)
        }
    }

    /** The message's cloudCustomData read as SendChatData; null when absent or malformed. */
    fun getCloudCustomData(message: V2TIMMessage?): SendChatData? {
        try {
            val cloudCustomData = message?.cloudCustomData
            if (!cloudCustomData.isNullOrEmpty()) {
                return gson.fromJson(cloudCustomData, SendChatData::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Calls userData's user (audio or video); the caller's own profile from userInfo goes with the
     * invitation as the call's user data.
     */
    fun sendAudioVideo(context: Context, userData: UserInfoData, type: TUICallDefine.MediaType, userInfo: IMLoginData?) {
        val userId = userData.userId ?: return
        val params = TUICallDefine.CallParams()
        params.userData = gson.toJson(
            CallParamsData(
                userID = userInfo?.userId,
                sex = userInfo?.sex,
                age = userInfo?.age?.toString(),
                avatar = userInfo?.avatar,
                nickName = userInfo?.nickName,
                memberStatus = userInfo?.memberStatus,
                attestationStatus = userInfo?.attestationStatus
            )
        )
        TUICallKit.createInstance(context).call(userId, type, params, object : TUICommonDefine.Callback {
            override fun onSuccess() {}

            override fun onError(errCode: Int, errMsg: String?) {
                Log.d(TAG, "call error：code=$errCode, desc：$errMsg")
            }
        })
    }
}
