// Stand-in for com.tencent.imsdk.v2.V2TIMUserFullInfo of the Tencent IM SDK (not served): a user's profile.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    public static final int V2TIM_GENDER_UNKNOWN = 0;
    public static final int V2TIM_GENDER_MALE = 1;
    public static final int V2TIM_GENDER_FEMALE = 2;

    String userID;
    String nickName;
    String faceUrl;
    int gender;
    long birthday;
    HashMap<String, byte[]> customInfo = new HashMap<>();

    V2TIMUserFullInfo() {}

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
    }

    public long getBirthday() {
        return birthday;
    }

    /** Custom profile fields by key (without the "Tag_Profile_Custom_" prefix). */
    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
