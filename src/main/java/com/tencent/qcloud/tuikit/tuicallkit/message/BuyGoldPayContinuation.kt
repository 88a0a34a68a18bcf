/*
 * Runs one gold purchase through Alipay in three suspending steps on the view model's repository.
 * It creates an order for rechargeAmt, asks the repository for a signed payment string using the
 * order's cashInId as orderNo, then hands that string to Alipay's PayTask and returns its result
 * map.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.alipay.sdk.app.PayTask
import com.zennovo.velnolix.common.data.CreateOrderParams
import com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity

/**
 * 购买金币支付回调类
 */
class BuyGoldPayContinuation(
    private val model: CallMessageViewModel,
    private val rechargeAmt: String,
    private val activity: CallKitActivity
) {
    suspend fun invoke(): Map<String, String> {
        val orderRes = model.mRepository.createOrder(CreateOrderParams(rechargeAmt))

        val map = HashMap<String, String>()
        map["orderNo"] = orderRes.cashInId  //获取的参数别找错了！！！
        val orderSign = model.mRepository.aliPay(map)

        // payV2 waits for the payment to finish, and true asks Alipay to show its loading view.
        val result = PayTask(activity).payV2(orderSign.toString(), true)
        return result
    }
}
