package com.zennovo.velnolix.data

// 通话记录列表项
data class CallLogData(
    val id: String? = null,
    val targetUserId: String? = null,
    val callType: Int? = null,
    val callPrice: String? = null,
    val isRead: Int? = null,
    val isCaller: Int? = null,
    val callStartTime: String? = null,
    val callEndTime: String? = null,
    val callStatus: Int? = null,
    val callTimes: Int? = null,
    val attestationStatus: Int? = null,
    val isShowMemberIcon: Int? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val age: Int? = null,
    val videoPrice: Int? = null,
    val voicePrice: Int? = null,
    val targetCallSettingOpenStatus: Int? = null
)
