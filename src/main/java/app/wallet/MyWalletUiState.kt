/*
 * Immutable wallet screen data built by MyWalletState.toUiState, which always fills gold, falling
 * back to 0f.
 */
package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

data class MyWalletUiState(
    val myInfo: MyInfoData?,
    val buyMethodItem: BuyMethodItem?,
    val buyItem: BuyItem?,
    val payStatus: Int?,
    val gold: Float?,
    val points: Float?,
)
