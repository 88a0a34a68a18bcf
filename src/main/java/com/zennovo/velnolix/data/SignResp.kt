/*
 * Wraps the sign-in days with a continuous count and description, starting from an empty list.
 */
package com.zennovo.velnolix.data

data class SignResp(
    val list: List<SignInData>? = ArrayList(),
    val continuous: String? = "0",
    val desc: String? = ""
)
