/*
 * Suspends to fetch the gift list from the view model's repository, returned as is.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.GiftItem

/**
 * 礼物列表 fetch continuation 类
 */
class GiftListFetchContinuation(private val model: CallMessageViewModel) {
    suspend fun invoke(): List<GiftItem> = model.mRepository.giftList()
}
