/*
 * Holds eleven non-null string fields, named in snake_case as they stand, such as app_id,
 * biz_content, sign and timestamp.
 */
package com.zennovo.velnolix.data

data class AlipayData(
    val alipay_sdk:String,
    val app_id:String,
    val biz_content:String,
    val charset:String,
    val format:String,
    val method:String,
    val notify_url:String,
    val sign:String,
    val sign_type:String,
    val timestamp:String,
    val version:String
)
