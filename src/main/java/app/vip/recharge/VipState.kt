/*
 * Immutable holder for a buy method item, buy item, money amount and result string, all null by
 * default.
 */
package app.vip.recharge

import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

data class VipState(
    val buyMethodItem: BuyMethodItem? = null,
    val buyItem: BuyItem? = null,
    val money: Int? = null,
    val resultStr: String? = null
)
