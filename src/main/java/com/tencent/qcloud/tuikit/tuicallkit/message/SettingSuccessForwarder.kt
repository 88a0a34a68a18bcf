/*
 * Adapts a no-argument callback to one that takes a nullable String and ignores it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

internal class SettingSuccessForwarder(private val success: () -> Unit) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        success()
    }
}
