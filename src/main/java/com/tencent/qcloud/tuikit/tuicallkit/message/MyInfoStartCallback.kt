/*
 * String callback that ignores its message; invoking it does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 我的信息开始回调类
 */
object MyInfoStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
