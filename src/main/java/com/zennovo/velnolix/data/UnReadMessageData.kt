package com.zennovo.velnolix.data

/**
 * Answer of /api/message/getUnreadMessageList: the unread count shown on the messages tab.
 */
data class UnReadMessageData(
    val currentUnreadCount: Int? = null
)
