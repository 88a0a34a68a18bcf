/*
 * String callback whose invoke ignores the message and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 购买金币开始回调类
 */
object BuyGoldStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
