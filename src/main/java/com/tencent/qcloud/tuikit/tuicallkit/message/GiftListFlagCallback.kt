/*
 * Boolean callback whose invoke ignores the flag and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 礼物列表完成回调类
 */
object GiftListFlagCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
