/*
 * Holds the member screen's state as one immutable value: loadMemberInfo swaps in a copy with a
 * new myInfo, and saveMemberSettings sends the three trailing status ints.
 */
package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.common.data.VipInfoSettingData
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

data class MemberUiState(
    val buyMethodItem: BuyMethodItem?,
    val buyItem: BuyItem?,
    val myInfo: MyInfoData?,
    val vipInfo: VipInfoSettingData?,
    val payStatus: Int?,
    val memberStatus: Int,
    val onlineStatus: Int,
    val visitStatus: Int
)
