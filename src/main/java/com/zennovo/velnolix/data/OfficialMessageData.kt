/*
 * Holds one message record; every field defaults to null, so partial data still constructs.
 */
package com.zennovo.velnolix.data

data class OfficialMessageData(
    val id:String? = null,
    val userId:String? = null,
    val msgType:Int? = null,
    val reviewStatus:Int? = null,
    val msgTitle:String? = null,
    val msgSubtitle:String? = null,
    val msgInfo:String? = null,
    val msgPhoto:List<String>? = null,
    val message:Int? = null,
    val createTime:String? = null
)
