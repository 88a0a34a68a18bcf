/*
 * Holds friend page state: the selected table, defaulting to TABLE_FRIEND, and three filter
 * indices starting at zero.
 */
package com.zennovo.velnolix.data

data class FriendPageData(
    val selectTable: FriendPageTable = FriendPageTable.TABLE_FRIEND,
    val filterAuthIndex: Int = 0,
    val filterEmotionIndex: Int = 0,
    val filterOnlineIndex: Int = 0,
)
