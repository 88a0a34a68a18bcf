// Stand-in for com.tencent.imsdk.v2.V2TIMMessageManager of the Tencent IM SDK (not served): creates,
// sends, modifies and reads C2C messages of the logged-in user through the in-memory ImStore. Callbacks
// run on the calling thread.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem(imagePath);
        return m;
    }

    private V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        String me = manager.getLoginUser();
        m.msgID = (me == null ? "local" : me) + "-" + System.currentTimeMillis() + "-" + ImStore.getInstance().nextSeq();
        m.elemType = elemType;
        m.sender = me;
        m.self = true;
        m.read = true;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    /** Sends a C2C message to receiver (groups are not supported); returns the message ID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String me = manager.getLoginUser();
        int code;
        if (me == null) {
            code = ImStore.ERR_SDK_NOT_LOGGED_IN;
        } else if (groupID != null && !groupID.isEmpty()) {
            code = ImStore.ERR_INVALID_PARAMETERS;
        } else {
            if (message != null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
                if (callback != null) {
                    callback.onProgress(0);
                }
            }
            // The priority, onlineUserOnly and offlinePushInfo arguments are ignored in this stub.
            // In the IM SDK, onlineUserOnly set to true delivers the message only to receivers who
            // are online and does not store it in history.
            code = ImStore.getInstance().send(message, me, receiver);
        }
        if (code != 0 && message != null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        }
        if (callback != null) {
            if (code == 0) {
                callback.onProgress(100);
                callback.onSuccess(message);
            } else {
                callback.onError(code, describe(code));
            }
        }
        return message == null ? null : message.msgID;
    }

    /** Stores the changed cloud custom data (and text/custom data) of a sent message. */
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        String me = manager.getLoginUser();
        int[] code = {ImStore.ERR_SDK_NOT_LOGGED_IN};
        V2TIMMessage result = null;
        if (me != null && msg != null) {
            result = ImStore.getInstance().modify(msg, me, code);
        } else if (msg == null) {
            code[0] = ImStore.ERR_INVALID_PARAMETERS;
        }
        if (callback != null) {
            callback.onComplete(code[0], code[0] == 0 ? "" : describe(code[0]), result != null ? result : msg);
        }
    }

    /** Up to count messages with userID older than lastMsg (from the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ImStore.ERR_SDK_NOT_LOGGED_IN, describe(ImStore.ERR_SDK_NOT_LOGGED_IN));
        } else if (userID == null || userID.isEmpty() || count <= 0) {
            callback.onError(ImStore.ERR_INVALID_PARAMETERS, describe(ImStore.ERR_INVALID_PARAMETERS));
        } else {
            callback.onSuccess(ImStore.getInstance().history(me, userID, count, lastMsg));
        }
    }

    static String describe(int code) {
        switch (code) {
            case ImStore.ERR_SDK_NOT_LOGGED_IN: return "sdk not logged in";
            case ImStore.ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ImStore.ERR_SVR_MSG_INVALID_RECEIVER: return "invalid receiver";
            case ImStore.ERR_SVR_MSG_NOT_FOUND: return "message not found";
            case ImStore.ERR_SVR_ACCOUNT_NOT_FOUND: return "account not found";
            case ImStore.ERR_SVR_ACCOUNT_USERSIG_INVALID: return "invalid userSig";
            case ImStore.ERR_FILE_UPLOAD: return "file upload failed";
            default: return "error " + code;
        }
    }
}
