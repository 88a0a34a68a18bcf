/*
 * Holds a user profile; gender, avatar and userName must be passed, while isVip and isAuth default
 * to 0.
 */
package com.zennovo.velnolix.data

data class IMUserInfo(
    val isVip: Int = 0,
    val isAuth: Int = 0,
    val age: Int? = 0,
    val gender: Int,
    val avatar: String,
    val userName: String
)
