/*
 * Matches ChatMoreState field for field, as a separate type with no shared supertype.
 */
package app.chat

import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.HotMatterItemData

data class ChatMoreUiState(val userInfoData: ChatInfoData?, val followed:Boolean, val remark:String?, val blacklist: Boolean, val item: HotMatterItemData?, val privateMessageSynchronization:Boolean)
