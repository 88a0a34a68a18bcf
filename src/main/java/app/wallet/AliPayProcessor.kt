/*
 * Runs an AliPay payment for one order string and hands the raw result to PayResultUpdater on the
 * main thread.
 */
package app.wallet

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AliPayProcessor(
    private val activity: Activity,
    private val orderInfo: String,
    private val viewModel: MyWalletViewModel
) {

    suspend fun processPayment() {
        Log.d("GoldBuyDialog", "===processPayment===")
        val alipay = PayTask(activity)
        // payV2 blocks until the payment flow ends, so call this from a background dispatcher.
        val result = alipay.payV2(orderInfo, true)
        // hand the pay result over on the main thread
        withContext(Dispatchers.Main) {
            PayResultUpdater(viewModel, result).update()
        }
    }
}
