/*
 * Describes one sign-in day: its date, points, signed flag and supplement flag.
 */
package com.zennovo.velnolix.data

data class SignInData(
    val signDate: String? = null,
    val isSupplement: Boolean = false,
    val sign: Boolean = false,
    val points: String? = null
)
