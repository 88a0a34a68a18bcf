/*
 * Pairs a scenario number, zero by default, with an optional list of screenshot points.
 */
package com.zennovo.velnolix.common.data

data class TradeConfig(
    val scenario: Int = 0,
    val screenshotPoints: List<Int>?
)
