package app.wallet

import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import kotlinx.coroutines.flow.update

/**
 * Writes the outcome of an Alipay payV2 call into the wallet state: payStatus 1 when the SDK's
 * resultStatus is "9000" (paid), 0 for any other or missing status.
 */
class PayResultUpdater(
    private val viewModel: MyWalletViewModel,
    private val result: Map<String, String>
) {
    fun update() {
        val payStatus = if (result["resultStatus"] == "9000") 1 else 0
        viewModel.balanceState.update { it.copy(payStatus = payStatus) }
    }
}
