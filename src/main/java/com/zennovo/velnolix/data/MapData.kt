/*
 * Holds one record of text, status and image fields; every field is nullable with a null default.
 */
package com.zennovo.velnolix.data

data class MapData(
    val id:String? = null,
    val userId:String? = null,
    val nickName: String? = null,
    val description:String? = null,
    val avatar:String? = null,
    val auditType: Int? = null,
    val auditStatus:Int? = null,
    val reason:String? = null,
    val photo:String? = null
)
