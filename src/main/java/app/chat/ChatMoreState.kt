/*
 * Holds the chat info along with the follow, remark and blacklist fields taken from it, plus an
 * item and a sync flag.
 */
package app.chat

import com.zennovo.velnolix.data.ChatInfoData
import com.zennovo.velnolix.data.HotMatterItemData

data class ChatMoreState(val userInfoData: ChatInfoData?, val followed:Boolean, val remark:String?, val blacklist: Boolean, val item: HotMatterItemData?, val privateMessageSynchronization:Boolean)
