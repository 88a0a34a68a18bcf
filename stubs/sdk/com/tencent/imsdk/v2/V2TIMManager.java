// Stand-in for com.tencent.imsdk.v2.V2TIMManager of the Tencent IM SDK (not served). The "server" is the
// process-wide in-memory store ImStore (shared with the backend stand-in): this class is one client
// session, keeping the init state, the logged-in user and the listeners, and passing store events to
// them. Callbacks run on the calling thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    private volatile boolean initialized;
    private volatile String loginUser;

    protected V2TIMManager() {}

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Always succeeds: there is no app registry behind the stand-in, so any SDKAppID is taken. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (!initialized) {
            initialized = true;
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnecting();
            }
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnectSuccess();
            }
        }
        return true;
    }

    public void unInitSDK() {
        ImStore.getInstance().removeSession(this);
        initialized = false;
        loginUser = null;
    }

    /**
     * Logs in with an account and UserSig that the backend imported into ImStore; another user logged
     * in before is logged out first.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code;
        if (!initialized) {
            code = ERR_SDK_NOT_INITIALIZED;
        } else if (userID == null || userID.isEmpty()) {
            code = ImStore.ERR_INVALID_PARAMETERS;
        } else {
            code = ImStore.getInstance().checkLogin(userID, userSig);
        }
        if (code == 0) {
            loginUser = userID;
            ImStore.getInstance().addSession(this);
            if (callback != null) {
                callback.onSuccess();
            }
            long unread = ImStore.getInstance().totalUnread(userID);
            for (V2TIMConversationListener l : conversationManager.listeners) {
                l.onTotalUnreadMessageCountChanged(unread);
            }
        } else if (callback != null) {
            callback.onError(code, code == ERR_SDK_NOT_INITIALIZED ? "sdk not initialized"
                    : V2TIMMessageManager.describe(code));
        }
    }

    public void logout(V2TIMCallback callback) {
        ImStore.getInstance().removeSession(this);
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user's ID, or null when no one is logged in (as the SDK). */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    // ---- events from ImStore ----

    void newMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : messageManager.listeners) {
            l.onRecvNewMessage(msg);
        }
    }

    void messageModified(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : messageManager.listeners) {
            l.onRecvMessageModified(msg);
        }
    }

    void conversationsChanged(List<String> peers, boolean isNew) {
        String me = loginUser;
        if (me == null || conversationManager.listeners.isEmpty()) {
            return;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        for (String peer : peers) {
            list.add(ImStore.getInstance().conversation(me, peer));
        }
        long unread = ImStore.getInstance().totalUnread(me);
        for (V2TIMConversationListener l : conversationManager.listeners) {
            if (isNew) {
                l.onNewConversation(new ArrayList<>(list));
            } else {
                l.onConversationChanged(new ArrayList<>(list));
            }
            l.onTotalUnreadMessageCountChanged(unread);
        }
    }
}
