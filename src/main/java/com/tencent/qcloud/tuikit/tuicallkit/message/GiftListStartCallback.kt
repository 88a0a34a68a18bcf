/*
 * String callback that ignores its message; invoking it has no effect.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

// ========== 礼物列表回调类 ==========

/**
 * 礼物列表开始回调类
 */
object GiftListStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
