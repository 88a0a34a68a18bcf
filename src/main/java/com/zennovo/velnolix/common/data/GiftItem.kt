/*
 * Holds one gift's id, name, icon, SVG and price, all as nullable strings.
 */
package com.zennovo.velnolix.common.data

data class GiftItem(
    val id: String?,
    val giftName: String?,
    val giftIcon: String?,
    val giftSvg: String?,
    val giftPrice: String?,
)
