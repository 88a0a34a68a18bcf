/*
 * Sends the current call's room id and an uploaded file URL, as videoPath, to the repository; the
 * callbacks ignore the outcome.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState

/**
 * 上传交易配置视频
 */
fun CallMessageViewModel.onPushTradeConfig(frameImage: String) = request({

}, {
    mRepository.pushTradeConfig(
        hashMapOf(
            "roomId" to TUICallState.instance.roomId.get().intRoomId.toString(),
            "videoPath" to frameImage
        )
    )
}, {

}, {

})
