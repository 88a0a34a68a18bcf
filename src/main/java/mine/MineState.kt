/*
 * Holds the state that fetchMineInfo writes into the view model after a successful fetch.
 */
package mine

import com.zennovo.velnolix.common.data.MyInfoData

data class MineState(
    val refreshFinish: Boolean,
    val myInfo: MyInfoData?,
    val videoStatus: Int?,
    val voiceStatus: Int?,
    val imStatus: Int?
)
