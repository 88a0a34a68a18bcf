/*
 * Carries recharge request fields and turns them into string query parameters.
 */
package com.zennovo.velnolix.data

data class CallRechargeBody(
    // 充值金额
    val rechargeAmt: String = "",
    // 充值类型
    val memberType: Int = 0,
    // 充值渠道
    val rechargeSource:Int = 0,
) {
    /**
     * All three keys always appear, even when left at their defaults.
     */
    fun toQueryMap(): Map<String, String> = mapOf(
        "rechargeAmt" to rechargeAmt,
        "memberType" to memberType.toString(),
        "rechargeSource" to rechargeSource.toString(),
    )
}
