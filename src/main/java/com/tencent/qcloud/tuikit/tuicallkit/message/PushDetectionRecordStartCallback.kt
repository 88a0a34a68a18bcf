/*
 * String callback whose invoke ignores the message and does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

// ========== 探测记录回调类 ==========

/**
 * 探测记录开始回调类
 */
object PushDetectionRecordStartCallback : (String) -> Unit {
    override fun invoke(msg: String) {}
}
