/*
 * Mirrors MineState field for field as a separate public type; fetchMineInfo builds MineState, not
 * this.
 */
package mine

import com.zennovo.velnolix.common.data.MyInfoData

public data class MineUiState(
    val refreshFinish: Boolean,
    val myInfo: MyInfoData?,
    val videoStatus: Int?,
    val voiceStatus: Int?,
    val imStatus: Int?
)
