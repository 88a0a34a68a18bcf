// Stand-in for com.tencent.imsdk.v2.V2TIMFriendInfo of the Tencent IM SDK (not served).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    String userID;
    String friendRemark = "";
    V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo() {}

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
