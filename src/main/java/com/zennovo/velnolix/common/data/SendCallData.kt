/*
 * Immutable holder for a call's profile, room and pricing values, with every field nullable.
 */
package com.zennovo.velnolix.common.data

/**
 * Unset pricing and free-count fields default to zero rather than null, so SendCallData() yields
 * zeroed pricing while identity fields stay null; as a data class it compares by value.
 */
data class SendCallData(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val age: String? = null,
    val sex: Int? = null,
    val feeling: Int? = null,
    val memberStatus: Int? = null,
    val attestationStatus: Int? = null,
    val currentUserPrice: Double? = 0.0,
    val remarkName: String? = null,
    val roomId: String? = null,
    val isTrialAccount: String? = null,
    val avFreeNum: Int? = 0,
    val avFreeSumNum: Int? = 0,
    val avPrice: Double? = 0.0,
    val avFreeTimes: Int? = 0,
    val tradeConf: TradeConfig? = null
)
