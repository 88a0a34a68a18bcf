/*
 * Runs an Alipay payment as a Runnable. It looks up an Activity from the context and hands the
 * order string to PayTask.payV2. It then stores payStatus 1 or 0 in the member view model's state,
 * depending on the result map.
 */
package app.ui.me

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.activity.ComponentActivity
import com.alipay.sdk.app.PayTask
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.flow.update

class VipPayRunner(
    private val context: Context,
    private val payJson: String,
    private val viewModel: MemberViewModel,
    private val onResult: (Boolean) -> Unit
) : Runnable {
    override fun run() {
        Log.d("VipBuyDialog", "===context: $context")
        // 获取 Activity 上下文
        val activity = context as? ComponentActivity ?: (context as? ContextWrapper)?.baseContext as? Activity

        // The context counts if it is a ComponentActivity, or a wrapper whose direct base context
        // is an Activity; deeper wrapping gives null.
        if (activity != null) {
            if (payJson.isNotEmpty()) {
                Log.d("VipBuyDialog", "====开始支付===payJson:$payJson")

                val payTask = PayTask(activity)
                val result = payTask.payV2(payJson, true)

                Log.d("VipBuyDialog", "===支付结果: $result")

                // 更新支付状态
                if (result.containsKey("成功")) {
                    viewModel.uiState.update { currentState -> currentState.copy(payStatus = 1) }
                } else {
                    viewModel.uiState.update { currentState -> currentState.copy(payStatus = 0) }
                }
            } else {
                Log.e("VipBuyDialog", "===Failed to get Activity context")
            }
        } else {
            Log.e("VipBuyDialog", "===Failed to get Activity context")
        }
        // Called with true on every path, including a missing Activity or an empty order string,
        // so the real outcome must be read from payStatus.
        onResult(true)
    }

}
