/*
 * Suspends to fetch chat info for one user, sending userId to the repository under the
 * targetUserId key.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.ChatInfoData

/**
 * 用户信息 fetch continuation 类
 */
class UserInfoFetchContinuation(private val userId: String, private val model: CallMessageViewModel) {
    suspend fun invoke(): ChatInfoData = model.mRepository.getChatInfo(mapOf("targetUserId" to userId))
}
