/*
 * Wraps a single cashInId string that defaults to empty when not supplied.
 */
package com.zennovo.velnolix.data

data class RechargeData(
    val cashInId: String = ""
)
