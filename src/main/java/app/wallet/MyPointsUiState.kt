/*
 * Same fields as MyPointsState but with no defaults, so every value, null included, must be
 * passed.
 */
package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BuyItem

data class MyPointsUiState(
    val myInfo: MyInfoData?,
    val buyItem: BuyItem?,
    val email: String?,
    val realName: String?,
    val payStatus: Int?,
    val gold: Float?,
    val points: Float?,
    val jfIng: Float?,
)
