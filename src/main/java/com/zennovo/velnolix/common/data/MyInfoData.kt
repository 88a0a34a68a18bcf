package com.zennovo.velnolix.common.data

/**
 * Every field is nullable, so absent values need defaults. Status flags are Int, gold is Int and
 * points is Float, while the three prices are Strings that need parsing.
 */
data class MyInfoData(
    val userId: String?,
    val realNameStatus: Int?,//是否实名认证
    val attestationStatus: Int?,//是否已认证
    val memberStatus: Int?,//  是否已开通会员
    val phone: String?,//  手机号
    val nickName: String?,//  昵称
    val avatar: String?,//  头像
    val onlineStatus: Int?,//  在线状态
    val friendCount: Int?,//  好友数量
    val followCount: Int?,//  关注数量
    val fansCount: Int?,//  粉丝数量
    val blockCount: Int?,//  黑名单数量
    val gold: Int?,//  金币
    val points: Float?,//  积分
    val videoStatus: Int?,//  是否已开启视频通话
    val voiceStatus: Int?,//  是否已开启语音通话
    val imStatus: Int?,//  是否已开启文字馈赠
    val videoPrice: String?,//视频通话价格
    val voicePrice: String?,//语音通话价格
    val imPrice: String?,//文字馈赠价格
)
