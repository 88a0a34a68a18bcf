/*
 * Holds one dynamic's author and content fields, nearly all nullable; status falls back to -1, and
 * only isFollow and comments can change after construction.
 */
package com.zennovo.velnolix.data

data class DynamicListData(
    val id: Int?,
    val avatar: String?,
    val createTime: String?,
    val dynamicContent: String?,
    val dynamicUrl: String?,
    val isCherryPick: Int?,
    var isFollow: Int?,
    val memberStatus: Int?,
    val nickName: String?,
    val sex: Int?,
    val userId: String?,
    val age:Int?,
    val attestationStatus:Int?,
    val status:Int=-1,
    val isMe:Boolean?,
    val hasFollow:Boolean?,
    var comments: String?
)
