/*
 * Holds the values and flags for sending a chat message and flattens them into a string map
 * through toMap. userRete is the only non-string field and defaults to 1.0, while the three isTips
 * flags default to "n".
 */
package com.zennovo.velnolix.common.data

/**
 * 发送聊天
 */
data class SendChatData(
    val tradeAmt: String? = null,
    val giftId: String? = null,
    val isPay: String? = null,
    val isGift: String? = null,
    val isSys: String? = null,
    val userRete: Float = 1.0f,
    val attestationStatus: String? = null,
    val fcc: String? = null,
    val accountType: String? = null,
    val replayStr: String? = null,
    val replayStr2: String? = null,
    val replayValidTime: String? = null,
    val fcStr: String? = null,
    val isTipsAuth: String? = "n",
    var isTipsIntegral: String? = "n",//积分不足
    var isTipsIntegralExpired: String? = "n",//积分过期
) {
    /**
     * Each key matches its property name. Null properties stay in the map as null values rather
     * than being dropped. userRete becomes its Float text, so the default gives "1.0".
     */
    fun toMap(): Map<String, String?> {
        return mapOf(
            "tradeAmt" to tradeAmt,
            "giftId" to giftId,
            "isPay" to isPay,
            "isGift" to isGift,
            "isSys" to isSys,
            "userRete" to userRete.toString(),
            "attestationStatus" to attestationStatus,
            "fcc" to fcc,
            "accountType" to accountType,
            "replayStr" to replayStr,
            "replayStr2" to replayStr2,
            "replayValidTime" to replayValidTime,
            "fcStr" to fcStr,
            "isTipsAuth" to isTipsAuth,
            "isTipsIntegral" to isTipsIntegral,
            "isTipsIntegralExpired" to isTipsIntegralExpired,
        )
    }
}
