// Stand-in for com.tencent.imsdk.v2.V2TIMFriendshipManager of the Tencent IM SDK (not served): profile
// look-ups from the in-memory ImStore (there is no friend list).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    private final V2TIMManager manager;

    V2TIMFriendshipManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (manager.getLoginUser() == null) {
            callback.onError(ImStore.ERR_SDK_NOT_LOGGED_IN, V2TIMMessageManager.describe(ImStore.ERR_SDK_NOT_LOGGED_IN));
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            callback.onError(ImStore.ERR_INVALID_PARAMETERS, V2TIMMessageManager.describe(ImStore.ERR_INVALID_PARAMETERS));
            return;
        }
        List<V2TIMFriendInfoResult> out = new ArrayList<>();
        for (String id : userIDList) {
            out.add(ImStore.getInstance().friendInfo(id));
        }
        callback.onSuccess(out);
    }
}
