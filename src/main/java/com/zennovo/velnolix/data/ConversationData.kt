/*
 * Pairs a Tencent IM conversation with the friend lookup result for its user.
 */
package com.zennovo.velnolix.data

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMFriendInfoResult

data class ConversationData(
    var userInfo: V2TIMFriendInfoResult,
    var conversationInfo: V2TIMConversation
)
