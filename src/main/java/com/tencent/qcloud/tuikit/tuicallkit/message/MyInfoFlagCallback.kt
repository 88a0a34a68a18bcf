/*
 * Boolean callback whose invoke ignores the flag and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 我的信息完成回调类
 */
object MyInfoFlagCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
