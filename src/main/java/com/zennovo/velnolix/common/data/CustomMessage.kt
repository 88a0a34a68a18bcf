package com.zennovo.velnolix.common.data

/** 自定义消息 */
data class CustomMessage<T>(
    val businessID: String,
    val data: T,
)
