/*
 * Holds one chat partner's profile, relationship flags and call and message prices as a single
 * value; every field is nullable and has a default, so any subset of fields can be supplied.
 */
package com.zennovo.velnolix.common.data

/**
 * Int status fields default to 0 while text fields default to null, so an omitted flag reads as 0
 * but omitted text reads as null; only currentUserFreeMessageCount is var and can change after
 * construction.
 */
data class ChatInfoData(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val age: String? = null, // 年龄
    val sex: Int? = 0, // 性别
    val feeling: Int? = 0, // 感情
    val height: Int? = 0, // 身高
    val education: String? = null, // 学历
    val work: String? = null, // 工作
    val income: String? = null, // 年收入
    val hometown: String? = null, // 故乡
    val currentResidence: String? = null, //常住地
    val description: String? = null,
    val latestOnlineTime: String? = null, //最近在线时间
    val memberStatus: Int? = 0,
    val attestationStatus: Int? = 0, //认证状态
    val isChat: Int? = 0,
    val followStatus: Int? = 0,
    val blacklistStatus: Int? = 0,  // 是否是黑名单
    val isSameCity: Int? = 0,
    val videoStatus: Int? = 0,
    val voiceStatus: Int? = 0,
    val imStatus: Int? = 0,  // 是否开启了IM聊天功能
    val videoPrice: String? = null,   // 视频价格
    val voicePrice: String? = null,   // 语音价格
    val imPrice: String? = null,  // IM聊天价格
    val remarkName: String? = null,   // 备注名
    var currentUserFreeMessageCount: Int? = 0,   // 免费消息值
    val photoInfo: List<String>? = null
)
