/*
 * Holds two required, non-null strings; equality, hashing and copy come from the data class.
 */
package com.zennovo.velnolix.data

data class WithdrawalData(
    val userName:String,
    val zfbCode:String,
)
