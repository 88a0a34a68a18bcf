/*
 * Holds the read-only wallet bill screen values built by MyWalletDetailState.toUiState, with the
 * same twelve fields and defaults in another order; every field is val, so changes go through
 * copy.
 */
package app.wallet

import com.zennovo.velnolix.data.TradeDetailVO

data class MyWalletDetailUiState(
    val records: List<TradeDetailVO> = emptyList(),         // 账单数据
    val status: Int? = null,                           // 状态筛选
    val typeList: Map<Int, String> = emptyMap(),
    val itemDialogList: Map<String, String> = emptyMap(), // 账单项目列表
    val type: Int = 0,
    val tradeType: Int? = null,                        // 当前账单项目
    val refresh: Boolean = true,                       // 刷新标志
    val typeShow: Boolean? = null,
    val itemShow: Boolean? = null,                     // 账单项目弹窗是否显示
    val points: Float?=null,
    val isLoading: Boolean? = null,
    val error: String? = null
)
