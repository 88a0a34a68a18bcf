/*
 * Holds the points screen values, each nullable and defaulting to null, so MyPointsState() builds
 * an empty instance.
 */
package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BuyItem

data class MyPointsState(
    val myInfo: MyInfoData? = null,
    val buyItem: BuyItem? = null,
    val gold: Float? = null,
    val email: String? = null,
    val realName: String? = null,
    val payStatus: Int? = null,
    val points: Float? = null,
    val jfIng: Float? = null,
)
