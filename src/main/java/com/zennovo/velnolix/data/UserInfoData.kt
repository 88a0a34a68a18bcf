/*
 * Carries one user's profile as read-only properties, every one nullable and defaulting to null,
 * so an instance can hold any subset of fields.
 */
package com.zennovo.velnolix.data

/**
 * A bare UserInfoData() is valid with all fields null, so readers must null-check each field
 * before use.
 */
data class UserInfoData(
    val age: String? = null,
    val attestationStatus: Int? = null,
    val avatar: String? = null,
    val blacklistStatus: String? = null,
    val currentResidence: String? = null,
    val description: String? = null,
    val education: String? = null,
    val feeling: Int? = null,
    val followStatus: Int? = null,
    val height: Int? = null,
    val hometown: String? = null,
    val income: String? = null,
    val latestOnlineTime: String? = null,
    val memberStatus: Int? = null,
    val nickName: String? = null,
    val photoInfo: List<String>? = null,
    val price: String? = null,
    val remarkName: String? = null,
    val sex: Int? = null,
    val userId: String? = null,
    val work: String? = null,
    val visitorLogList: List<UserVisitor>? = null,
    val imStatus: Int? = null,
    val imPrice: String? = null,
    val voiceStatus: Int? = null,
    val voicePrice: String? = null,
    val videoStatus: Int? = null,
    val videoPrice: String? = null
)
