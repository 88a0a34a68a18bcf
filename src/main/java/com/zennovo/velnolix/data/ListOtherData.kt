/*
 * Immutable bundle of optional chat-related values; every parameter has a default, so callers may
 * pass any subset by name.
 */
package com.zennovo.velnolix.data

data class ListOtherData(val empty: String? = null,
                         val userInfoData: ChatInfoData? = null,
                         val updateMessage: Boolean = false,
                         val commonMessageData: SendChatData? = null,
                         val isRemark:Boolean? = null)
