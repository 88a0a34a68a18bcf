/*
 * Logs the Alipay result map and calls onSuccess only when resultStatus is exactly "9000".
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.util.Log

/**
 * 支付结果回调类
 */
class BuyGoldPayResultCallback(private val onSuccess: () -> Unit) : (Map<String, String>) -> Unit {
    override fun invoke(result: Map<String, String>) {
        Log.d("VelnoLix", "支付结果=$result")
        val resultStatus = result["resultStatus"]
        Log.d("VelnoLix", "支付宝结果=$resultStatus")

        // A missing status or any other code skips onSuccess silently.
        if (resultStatus == "9000") {
            onSuccess()
        }
    }
}
