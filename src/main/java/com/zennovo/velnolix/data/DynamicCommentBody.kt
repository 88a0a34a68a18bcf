/*
 * Carries a target dynamic ID and comment text as query parameters.
 */
package com.zennovo.velnolix.data

//动态评论请求参数
data class DynamicCommentBody (
    val dynamicId: String,
    val commentContent:String
) {
    // 自定义字段名方法
    fun toQueryMap(): Map<String, String> {
        // Both values go in unchanged, under keys matching their property names.
        return mapOf(
            "dynamicId" to dynamicId,
            "commentContent" to commentContent
        )
    }
}
