/*
 * Boolean callback that ignores its flag; invoking it does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 用户信息完成回调类
 */
object UserInfoFlagCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
