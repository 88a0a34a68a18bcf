/*
 * Holds three nullable string labels, compared and copied by value as a data class.
 */
package com.zennovo.velnolix.common.data

data class GoldBuyItem(
    val label1: String?,
    val label2: String?,
    val label3: String?,
)
