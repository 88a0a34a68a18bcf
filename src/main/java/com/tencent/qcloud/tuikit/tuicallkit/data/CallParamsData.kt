/*
 * Immutable profile record for a call participant, where the numeric fields default to 0 and the
 * strings to null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data

data class CallParamsData(
    val userID: String? = null,
    val sex: Int? = 0,
    val age: String? = null,
    val avatar: String? = null,
    val nickName: String? = null,
    val memberStatus: Int? = 0,
    val attestationStatus: Int? = 0
)
