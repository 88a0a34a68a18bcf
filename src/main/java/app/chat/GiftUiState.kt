/*
 * Same gift, list and gold fields, but list items cannot be null.
 */
package app.chat

import com.zennovo.velnolix.data.GiftItem

data class GiftUiState(
    val giftItem: GiftItem?,
    val giftList: List<Any>?,
    val gold: String?
)
