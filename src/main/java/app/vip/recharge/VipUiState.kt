/*
 * Same four nullable fields as VipState, held as a separate immutable type, each defaulting to
 * null.
 */
package app.vip.recharge

import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

data class VipUiState(
    val buyMethodItem: BuyMethodItem? = null,
    val buyItem: BuyItem? = null,
    val money: Int? = null,
    val resultStr: String? = null
)
