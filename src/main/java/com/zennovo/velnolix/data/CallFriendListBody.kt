/*
 * Carries paging and relation filters for the call friend list, flattened into string query
 * parameters.
 */
package com.zennovo.velnolix.data

// 通话好友列表请求体
data class CallFriendListBody(
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val relationType: Int = 0
) {
    /**
     * Zero defaults are still sent, for example pageSize 0 becomes "0".
     */
    fun toQueryMap(): Map<String, String> = mapOf(
        "pageNum" to pageNum.toString(),
        "pageSize" to pageSize.toString(),
        "relationType" to relationType.toString()
    )
}
