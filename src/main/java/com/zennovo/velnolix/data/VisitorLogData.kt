/*
 * Immutable record whose twelve properties all default to null, so an instance can be built with
 * named arguments for any subset of them.
 */
package com.zennovo.velnolix.data

data class VisitorLogData(
    val id: String? = null,
    val userId: String? = null,
    val toUserId: String? = null,
    val isHide: Int? = null,
    val isRead: Int? = null,
    val createTime: String? = null,
    val attestationStatus: Int? = null,
    val isShowMemberIcon: Int? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val age: Int? = null
)
