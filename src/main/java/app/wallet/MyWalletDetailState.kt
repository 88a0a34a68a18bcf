/*
 * Holds the wallet bill list with its filters, dialog visibility, loading flag and error;
 * toUiState hands this out read-only as a MyWalletDetailUiState.
 */
package app.wallet

import com.zennovo.velnolix.data.TradeDetailVO

data class MyWalletDetailState(
    val records: List<TradeDetailVO> = emptyList(),
    val type: Int = 0,
    val typeList: Map<Int, String> = emptyMap(),
    val itemDialogList: Map<String, String> = emptyMap(),
    val status: Int? = null,
    val tradeType: Int? = null,
    val refresh: Boolean = true,
    val typeShow: Boolean? = null,
    val itemShow: Boolean? = null,
    val isLoading: Boolean? = null,
    val error: String? = null,
    val points: Float? = null   // 当前积分
) {
    // 输出 UI 状态（只读）
    fun toUiState(): MyWalletDetailUiState {
        // Copies all twelve fields by name, so a new field here is not exposed until it is passed
        // on; a default state gives type 0, refresh true, empty records and maps, and nulls
        // elsewhere.
        return MyWalletDetailUiState(
            records = records,
            status = status,
            typeList = typeList,
            itemDialogList = itemDialogList,
            type = type,
            tradeType = tradeType,
            refresh = refresh,
            typeShow = typeShow,
            itemShow = itemShow,
            isLoading = isLoading,
            error = error,
            points = points
        )
    }
}
