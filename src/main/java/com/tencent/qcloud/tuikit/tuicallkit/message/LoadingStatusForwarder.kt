/*
 * Wraps a Boolean callback and passes each value straight through to it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

internal class LoadingStatusForwarder(
    private val loadingStatus: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        loadingStatus(p1)
    }
}
