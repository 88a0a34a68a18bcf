/*
 * Adapts a no-argument callback to one that takes any result and ignores it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

internal class SettingResultForwarder(private val success: () -> Unit) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        success()
    }
}
