package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.GiftItem

/**
 * 礼物列表成功回调类
 */
class GiftListStoreCallback(private val model: CallMessageViewModel) : (List<GiftItem>) -> Unit {
    /**
     * Passes the fetched list, even when empty, to model.giftList.
     */
    override fun invoke(info: List<GiftItem>) {
        model.giftList.set(info)
    }
}
