/*
 * Identifies one call record by tradeId and tradeType for a detail query.
 */
package com.zennovo.velnolix.data

// 通话记录详情请求体
data class CallItemDetailBody(
    val tradeId: String = "",
    val tradeType: Int = 0
) {
    fun toQueryMap(): Map<String, String> = mapOf(
        "tradeId" to tradeId,
        "tradeType" to tradeType.toString()
    )
}
