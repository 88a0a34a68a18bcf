// Stand-in for com.tencent.imsdk.v2.V2TIMConversationManager of the Tencent IM SDK (not served): the
// logged-in user's C2C conversations, read from the in-memory ImStore. Callbacks run on the calling thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager manager;
    final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** A page of conversations, newest first; nextSeq is the index to continue from (0 for the start). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(null, nextSeq, count, callback);
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ImStore.ERR_SDK_NOT_LOGGED_IN, V2TIMMessageManager.describe(ImStore.ERR_SDK_NOT_LOGGED_IN));
            return;
        }
        if (count <= 0 || nextSeq < 0) {
            callback.onError(ImStore.ERR_INVALID_PARAMETERS, V2TIMMessageManager.describe(ImStore.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        for (V2TIMConversation c : ImStore.getInstance().conversations(me)) {
            // Every conversation built by ImStore is C2C, so a filter asking for the group type
            // gets an empty page.
            boolean typeOk = filter == null || filter.getConversationType() == 0
                    || filter.getConversationType() == c.getType();
            boolean unreadOk = filter == null || !filter.getHasUnreadCount() || c.getUnreadCount() > 0;
            if (typeOk && unreadOk) {
                all.add(c);
            }
        }
        // nextSeq is a position in a list rebuilt on every call, so a conversation that moves up
        // between calls shifts later pages; the SDK instead hands back a cursor taken from the
        // previous result.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    /**
     * Marks the conversation's received messages read ("c2c_" + userID; an empty or null ID: every
     * conversation). The timestamp and sequence bounds are not kept by the stand-in: all are marked.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            if (callback != null) {
                callback.onError(ImStore.ERR_SDK_NOT_LOGGED_IN, V2TIMMessageManager.describe(ImStore.ERR_SDK_NOT_LOGGED_IN));
            }
            return;
        }
        String peer = null;
        if (conversationID != null && !conversationID.isEmpty()) {
            if (!conversationID.startsWith("c2c_") || conversationID.length() == 4) {
                if (callback != null) {
                    callback.onError(ImStore.ERR_INVALID_PARAMETERS, V2TIMMessageManager.describe(ImStore.ERR_INVALID_PARAMETERS));
                }
                return;
            }
            peer = conversationID.substring(4);
        }
        List<String> changed = ImStore.getInstance().markRead(me, peer);
        if (!changed.isEmpty()) {
            manager.conversationsChanged(changed, false);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Deletes the C2C conversation ("c2c_" + userID) from the logged-in user's list. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null || conversationID == null || !conversationID.startsWith("c2c_") || conversationID.length() == 4) {
            int code = me == null ? ImStore.ERR_SDK_NOT_LOGGED_IN : ImStore.ERR_INVALID_PARAMETERS;
            if (callback != null) {
                callback.onError(code, V2TIMMessageManager.describe(code));
            }
            return;
        }
        ImStore.getInstance().deleteConversation(me, conversationID.substring(4));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ImStore.ERR_SDK_NOT_LOGGED_IN, V2TIMMessageManager.describe(ImStore.ERR_SDK_NOT_LOGGED_IN));
        } else {
            callback.onSuccess(ImStore.getInstance().totalUnread(me));
        }
    }
}
