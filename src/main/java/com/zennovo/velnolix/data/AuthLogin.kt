/*
 * Holds an integer requestCode and four nullable strings, such as token.
 */
package com.zennovo.velnolix.data

data class AuthLogin(
    val carrierFailedResultData:String?,
    val code:String?,
    val requestCode:Int,
    val msg:String?,
    val token:String?
)
