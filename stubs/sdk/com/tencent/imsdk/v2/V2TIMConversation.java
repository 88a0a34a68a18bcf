// Stand-in for com.tencent.imsdk.v2.V2TIMConversation of the Tencent IM SDK (not served): a snapshot of one
// C2C conversation ("c2c_" + peer userID) as its owner sees it.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    long orderKey;
    V2TIMMessage lastMessage;

    V2TIMConversation() {}

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
