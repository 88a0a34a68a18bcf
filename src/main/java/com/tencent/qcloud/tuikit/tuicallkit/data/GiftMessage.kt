/*
 * Mutable holder pairing an optional V2TIMMessage with a gift type that defaults to FRIEND.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data

import com.tencent.imsdk.v2.V2TIMMessage

data class GiftMessage (
    var type: GiftMessageType = GiftMessageType.FRIEND,
    var message: V2TIMMessage? = null,
    var selfInfo: String? = null
)
