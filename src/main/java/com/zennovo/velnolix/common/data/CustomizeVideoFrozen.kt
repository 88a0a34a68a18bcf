package com.zennovo.velnolix.common.data

/** 视频冻结信息 */
data class CustomizeVideoFrozen(
    val toUserId: String? = null,
)
