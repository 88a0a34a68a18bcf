/*
 * Holds one page of records of any type; the defaults describe page 1 with size 15, and records
 * stays null unless passed.
 */
package com.zennovo.velnolix.data

import com.tencent.imsdk.v2.V2TIMMessage

data class ListData<T>(
    val records: List<T>? = null,
    val current: Int = 1,
    val size: Int = 15,
    val total: Int = 10,
    val pages: Int = 1,
    val lastMessage: V2TIMMessage? = null  // 最后消息对象

)
