/*
 * Suspends to fetch the current user's info from the view model's repository and returns it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.MyInfoData

// ========== 我的信息回调类 ==========

/**
 * 我的信息 fetch continuation 类
 */
class MyInfoFetchContinuation(private val model: CallMessageViewModel) {
    suspend fun invoke(): MyInfoData = model.mRepository.getMyInfo()
}
