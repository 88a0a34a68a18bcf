/*
 * Immutable set of credential, token and device fields, compared by value as a data class.
 */
package com.zennovo.velnolix.data

/**
 * type, deviceId, deviceName and deviceType are required, while the credentials and tokens may be
 * null, so one shape can carry different field combinations.
 */
data class LoginBody(
    val phone: String?,
    val password: String?,
    val code: String?,
    val type: Int,
    val deviceId: String,
    val deviceName: String,
    val token: String?,
    val codeToken: String?,
    val deviceType: Int,
    val osVersion: String?,
    val channel: String?
)
