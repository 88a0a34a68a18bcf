/*
 * Value record holding a list of TradeDetailVO records with the Int counters total, size, current
 * and pages; every property is required and non-null.
 */
package com.zennovo.velnolix.data

data class WalletDetailListItem(
    val id: String,
    val optimizeCountSql: Boolean,
    val searchCount: Boolean,
    val time: String,
    val records: List<TradeDetailVO>,
    val total: Int,
    val size: Int,
    val current: Int,
    val pages: Int,
    val maxLimit: String,
    val note: String,
    val type:String
)
