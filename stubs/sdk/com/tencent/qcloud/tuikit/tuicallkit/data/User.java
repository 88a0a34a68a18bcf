// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.data.User of TUICallKit (not served): one call member.
package com.tencent.qcloud.tuikit.tuicallkit.data;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.trtc.tuikit.common.livedata.LiveData;

public class User {
    public String id;
    public LiveData<String> nickname = new LiveData<>("");
    public LiveData<String> avatar = new LiveData<>("");
    public LiveData<TUICallDefine.Role> callRole = new LiveData<>(TUICallDefine.Role.None);
    public LiveData<TUICallDefine.Status> callStatus = new LiveData<>(TUICallDefine.Status.None);
    // The app's additions to its copy of the kit's User: VIP ("1"), real-name certified ("1"),
    // birthday (epoch ms) and gender (0 female) of the member.
    public String isVip;
    public String isCert;
    public long birthday;
    public int gender;

    public User() {}

    public User(String id) {
        this.id = id;
    }
}
