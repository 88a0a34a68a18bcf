/*
 * Boolean callback whose invoke ignores the flag and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 购买金币布尔回调类
 */
object BuyGoldFlagCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
