/*
 * String callback whose invoke ignores the given message and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

// ========== 探测配置回调类 ==========

/**
 * 探测配置开始回调类
 */
object DetectionConfigStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
