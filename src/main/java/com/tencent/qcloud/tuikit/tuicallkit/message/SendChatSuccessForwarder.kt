/*
 * Forwards each SendChatData it receives, unchanged, to the wrapped success callback.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.SendChatData

internal class SendChatSuccessForwarder(private val success: (SendChatData) -> Unit): (SendChatData) -> Unit {
    override fun invoke(p1: SendChatData) {
        success(p1)
    }
}
