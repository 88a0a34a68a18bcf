/*
 * String callback whose invoke ignores the message and has no effect.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

// ========== 用户信息回调类 ==========

/**
 * 用户信息开始回调类
 */
object UserInfoStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
