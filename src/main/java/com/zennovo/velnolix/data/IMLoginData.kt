/*
 * Holds login data; userId and userSig have no defaults and must be passed, though either may be
 * null, while every other field defaults to 0 or an empty string.
 */
package com.zennovo.velnolix.data

data class IMLoginData(
    val userId: String?,
    val userSig: String?,
    val sex: Int? = 0,
    val age: Int? = 0,
    val avatar: String? = "",
    val nickName: String? = "",
    val memberStatus: Int? = 0,
    val attestationStatus: Int? = 0,
    val accountType: Int? = 0
)
