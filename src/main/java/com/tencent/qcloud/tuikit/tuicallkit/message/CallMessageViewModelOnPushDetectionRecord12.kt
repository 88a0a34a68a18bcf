/*
 * Sends a detection record for the current call to the repository, built from shared call and
 * message state plus the given rule id, uploaded frame URL and time point; the success and failure
 * callbacks do nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState

/**
 * 图片监测记录
 */
fun CallMessageViewModel.onPushDetectionRecord(ruleId: String, frameImage: String, seconds: String) = request({

}, {
    // first() throws on an empty remote user list, so this must only run while a call partner is
    // present.
    mRepository.onPushDetectionRecord(
        hashMapOf(
            "scenario" to TUIMessageState.instance.userGender.toString(),
            "roomId" to TUICallState.instance.roomId.get().intRoomId.toString(),
            "frameImage" to frameImage,
            "imagePoint" to seconds,
            "userId" to TUICallState.instance.selfUser.get().id.toString(),
            // the call partner is the first remote user
            "toUserId" to TUICallState.instance.remoteUserList.get().first().id.toString(),
            "ruleId" to ruleId
        )
    )
}, {

}, {

})
