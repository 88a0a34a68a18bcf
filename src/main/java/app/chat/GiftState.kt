/*
 * Bundles a selected gift, a list that allows null items, and gold.
 */
package app.chat

import com.zennovo.velnolix.data.GiftItem

data class GiftState(
    val giftItem: GiftItem?,
    val giftList: List<Any?>?,
    val gold: String?
)
