/*
 * Holds one message about a dynamic: the sender's profile, the message content, and the dynamic's
 * id, text and URL, all non-null.
 */
package com.zennovo.velnolix.data

data class DynamicMessageData(
    val age: String,
    val attestationStatus: Int,
    val avatar: String,
    val content: String,
    val dynamicContent: String,
    val dynamicId: Int,
    val dynamicUrl: String,
    val id: Int,
    val memberStatus: Int,
    val nickName: String,
    val sex: Int,
    val userId: String
)
