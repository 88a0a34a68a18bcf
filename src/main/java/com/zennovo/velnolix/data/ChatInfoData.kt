/*
 * Holds one user's profile fields, chat flags and prices in a data class with no logic of its own.
 */
package com.zennovo.velnolix.data

/**
 * All properties are nullable and have defaults, so it can be built with no arguments; Int fields
 * default to 0 and the rest to null. Only currentUserFreeMessageCount is mutable.
 */
data class ChatInfoData(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val age: String? = null,
    val sex: Int? = 0,
    val feeling: Int? = 0,
    val height: Int? = 0,
    val education: String? = null,
    val work: String? = null,
    val income: String? = null,
    val hometown: String? = null,
    val currentResidence: String? = null,
    val description: String? = null,
    val latestOnlineTime: String? = null,
    val memberStatus: Int? = 0,
    val isShowMemberIcon: Int? = 0,
    val attestationStatus: Int? = 0,
    val isChat: Int? = 0,
    val followStatus: Int? = 0,
    val blacklistStatus: Int? = 0,
    val isSameCity: Int? = 0,
    val videoStatus: Int? = 0,
    val voiceStatus: Int? = 0,
    val imStatus: Int? = 0,
    val videoPrice: String? = null,
    val voicePrice: String? = null,
    val imPrice: String? = null,
    val remarkName: String? = null,
    var currentUserFreeMessageCount: Int? = 0,
    val photoInfo: List<String>? = null
)
