/*
 * Passes the given string params to mRepository.sendChat and returns the SendChatData it produces.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.SendChatData

internal suspend fun CallMessageViewModel.sendGiftChatRequest(params: Map<String, String>): SendChatData {
    return mRepository.sendChat(params)
}
