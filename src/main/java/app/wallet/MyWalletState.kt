/*
 * Holds loaded wallet data and maps it to the screen's UI model.
 */
package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

data class MyWalletState(
    val myInfo: MyInfoData?,
    val buyMethodItem: BuyMethodItem?,
    val buyItem: BuyItem?,
    val gold: Float?,
    val payStatus: Int?,
    val points: Float?,
) {
    /**
     * Reads gold and points from myInfo, not from this state's own fields; missing gold becomes
     * 0f, and missing points stays null.
     */
    fun toUiState(): MyWalletUiState =
        MyWalletUiState(
            myInfo = myInfo,
            buyItem = buyItem,
            buyMethodItem = buyMethodItem,
            gold = myInfo?.gold?.toFloat() ?: 0f,
            points = myInfo?.points,
            payStatus = payStatus,
        )
}
