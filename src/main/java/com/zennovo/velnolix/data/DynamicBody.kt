/*
 * Holds paging parameters for a dynamic request and turns them into string query pairs.
 */
package com.zennovo.velnolix.data

//动态请求参数
data class DynamicBody(
    val size: Int = 20,
    val current: Int = 0,
    val userId: String? = "",
    val searchCount: Boolean = false
) {
    // 自定义字段名方法
    fun toQueryMap(): Map<String, String> {
        // A null userId becomes the text "null", because toString works on nullable values.
        return mapOf(
            "size" to size.toString(),
            "userId" to userId.toString(),
            "current" to current.toString(),
            "searchCount" to searchCount.toString()
        )
    }
}
