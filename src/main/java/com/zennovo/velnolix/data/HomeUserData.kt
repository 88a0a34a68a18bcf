/*
 * Holds one user's profile, chat and call status and prices, banners, photos and latest dynamic
 * post as a single value type, with every property nullable and defaulting to null so that any
 * subset can be set.
 */
package com.zennovo.velnolix.data

/**
 * As a data class, equality, hashCode and copy use all properties, so two instances differ if any
 * field differs. Prices and times are kept as strings and statuses as integers, with no parsing or
 * range checks here.
 */
data class HomeUserData(
    //普通信息
    val userId: String? = null,
    val age: Int? = null,
    val avatar: String? = null,
    val nickName: String? = null,//昵称
    val city: String? = null,
    val income: String? = null,
    val memberStatus: Int? = null,//是否是会员
    val isNew: Int? = null,
    val isSameCity: Int? = null,
    val isTrialAccount: Int? = null,
    val imStatus: Int? = null,//是否开通文字聊天
    val imPrice: String? = null,//聊天价格
    val videoStatus: Int? = null,//是否开通视频聊天
    val videoPrice: String? = null,
    val voiceStatus: Int? = null,
    val voicePrice: String? = null,
    val work: String? = null,
    val chatContent: String? = null,
    val callStartTime: String? = null,//开始通话时间
    val callTimeDuration: String? = null,//通话时长
    val banner:Int?=null,
    val bannerData:List<HomeBannerData>?=null,
    val photos:List<String>?=null,
    //详细信息
    val targetUserId: String? = null,
    val callType: Int? = null,//当前通话类型
    val callTimes: Int? = null,
    val callEndTime: String? = null,
    val callLongTime: String? = null,//已经通话的时长
    val attestationStatus: Int? = null,
    val sex: Int? = null,//性别
    val feeling: Int? = null,
    val height: Int? = null,
    val education: String? = null,
    val hometown: String? = null,//家乡
    val currentResidence: String? = null,//所在城市
    val description: String? = null,
    val dynamicId: Int? = null,
    val dynamicContent: String? = null,
    val dynamicUrl: String? = null

    )
