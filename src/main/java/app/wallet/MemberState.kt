package app.wallet

import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.common.data.VipInfoSettingData
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem

// 会员页的UI状态
data class MemberState(
    val myInfo: MyInfoData?,
    val vipInfo: VipInfoSettingData?,
    val buyMethodItem: BuyMethodItem?,
    val buyItem: BuyItem?,
    val memberStatus: Int,
    val onlineStatus: Int,
    val payStatus: Int?,
    val visitStatus: Int
)
