/*
 * Accepts any value and does nothing with it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

internal object OnPushTradeConfigIgnored : (Any) -> Unit {
    override fun invoke(p1: Any) {
    }
}
