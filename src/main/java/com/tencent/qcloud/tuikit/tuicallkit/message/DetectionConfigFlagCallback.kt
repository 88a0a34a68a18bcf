/*
 * Boolean callback whose invoke ignores the flag and has no effect.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

/**
 * 探测配置完成回调类
 */
object DetectionConfigFlagCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
