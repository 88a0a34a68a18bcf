/*
 * Groups the values for sending a chat message; every field is optional, and yes/no style flags
 * are kept as strings.
 */
package com.zennovo.velnolix.data

/**
 * The three tips flags start as "n", but only the last two are var, so only those two can change
 * after construction.
 */
data class SendChatData(
    val tradeAmt: String? = null,
    val giftId: String? = null, //礼物 id
    val isPay: String? = null,
    val isGift: String? = null, //是否为礼物
    val isSys: String? = null,
    val userRete: Float = 1f,
    val attestationStatus: String? = null,
    val fcc: String? = null,
    val accountType: String? = null,
    val replayStr: String? = null,
    val replayStr2: String? = null,
    val replayValidTime: String? = null, //有效期
    val fcStr: String? = null,
    val isTipsAuth: String? = "n", //是否显示提示
    var isTipsIntegral: String? = "n", //是否显示积分消息
    var isTipsIntegralExpired: String? = "n" //是否显示积分过期消息
)
