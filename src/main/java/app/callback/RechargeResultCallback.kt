package app.callback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The quick recharge's order callback (VipViewModel.payCallback). When the order was made it pays
 * the Alipay order string off the main thread (payV2 blocks until the cashier closes) and hands
 * the pay result map to onResult on the main thread. kind is the variant the caller fixes;
 * showPayLoading goes to payV2.
 */
class RechargeResultCallback(
    private val viewModel: VipViewModel,
    private val context: Context,
    private val onResult: (Any?) -> Unit,
    private val kind: Int,
    private val showPayLoading: Boolean,
) : (String, Boolean) -> Unit {
    override fun invoke(orderInfo: String, success: Boolean) {
        // No payment starts when the order failed or no activity can host the cashier.
        if (!success) return
        val activity = context as? Activity ?: (context as? ContextWrapper)?.baseContext as? Activity ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val result = PayTask(activity).payV2(orderInfo, showPayLoading)
            withContext(Dispatchers.Main) { onResult(result) }
        }
    }
}
