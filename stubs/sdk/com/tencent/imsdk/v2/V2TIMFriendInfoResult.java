// Stand-in for com.tencent.imsdk.v2.V2TIMFriendInfoResult of the Tencent IM SDK (not served). There is no
// friend list in the stand-in: every result has relation NONE and carries the user's profile.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;

    int resultCode;
    String resultInfo = "";
    int relation = V2TIM_FRIEND_RELATION_TYPE_NONE;
    V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult() {}

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
