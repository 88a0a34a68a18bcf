/*
 * Holds the points from one sign-in; the value is never null and defaults to "0".
 */
package com.zennovo.velnolix.data

data class SingInResult(
    val points: String = "0"
)
