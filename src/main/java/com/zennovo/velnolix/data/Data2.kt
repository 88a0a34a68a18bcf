/*
 * Holds an optional command and inviter, plus a history-exclusion flag.
 */
package com.zennovo.velnolix.data

data class Data2(
    val cmd: String?,
    val inviter: String?,
    val excludeFromHistoryMessage: Boolean
)
