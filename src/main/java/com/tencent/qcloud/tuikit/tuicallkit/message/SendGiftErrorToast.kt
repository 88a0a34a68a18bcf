/*
 * Shows the message as a bottom toast, falling back to a fixed failure text when it is null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.view.Gravity
import com.tencent.qcloud.tuicore.util.ToastUtil

internal object SendGiftErrorToast : (String?) -> Unit {
    override fun invoke(p1: String?) {
        ToastUtil.show(p1 ?: "赠送失败", true, Gravity.BOTTOM)
    }
}
