/*
 * One gift entry; every field, including the price, is a nullable string.
 */
package com.zennovo.velnolix.data

data class GiftItem(
    val id: String?,
    val giftName: String?,
    val giftIcon: String?,
    val giftSvg: String?,
    val giftPrice: String?
)
