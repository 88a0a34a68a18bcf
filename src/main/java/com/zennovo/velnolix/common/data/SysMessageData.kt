/*
 * Holds one system message; exit and open are the only fields that cannot be null.
 */
package com.zennovo.velnolix.common.data

data class SysMessageData(
    val type: Int?,
    val content: String?,
    val exit: Boolean,
    val open: Boolean,
    val title: String?,
    val exitServicePoint: Int?,
    val tipType: Int?,
    val customizeJson: String?,
)
