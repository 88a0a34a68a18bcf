/*
 * Holds one content-and-answer item; only showAnswer is a var, so it can be flipped in place
 * without copying.
 */
package com.zennovo.velnolix.data

data class HotMatterItemData(
    val id: Int = 0,
    val content: String = "",
    var showAnswer: Boolean = false,
    val answer: String = "",
    val url: String = "",
    val backup: String = ""
)
