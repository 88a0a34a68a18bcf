/*
 * Carries recharge order inputs and flattens them into a string-only map for query parameters.
 */
package com.zennovo.velnolix.common.data

data class CreateOrderParams(
    val rechargeAmt: String  = "",//充值金额
    val memberType: Int  = 0, //会员类型
    val rechargeSource: Int  = 1 // 充值来源
) {
    /**
     * Keys match the property names, and the numbers become decimal strings.
     */
    fun toQueryMap(): Map<String, String> {
        return mapOf(
            "rechargeAmt" `to` rechargeAmt,
            "memberType" `to` memberType.toString(),
            "rechargeSource" `to` rechargeSource.toString()
        )
    }
}
