package com.zennovo.velnolix.data

/**
 * One wallet trade in WalletDetailListItem.records. amount carries its sign ("+" for income).
 */
data class TradeDetailVO(
    val tradeId: String? = null,
    val tradeName: String? = null,
    val tradeType: Int? = null,
    val amount: String? = null,
    val createTime: String? = null
)
