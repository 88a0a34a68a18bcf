/*
 * Immutable profile record without a user ID, where every field defaults to null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data

data class CallUserInfo(
    val nickName: String? = null,
    val avatar: String? = null,
    val age: String? = null,
    val sex: Int? = null,
    val attestationStatus: Int? = null,
    val memberStatus: Int? = null)
