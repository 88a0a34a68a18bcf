/*
 * Fetches AliPay order data for an already created recharge and reports each outcome through
 * EventEmitter. recharge emits reporter first. It then stops at the first failed check (null
 * response, HTTP error, null body, non-success code) and emits an ErrorResult tied to reporter. On
 * success it emits SuccessResult and, if walletHelper is set, hands it the returned data as text.
 */
package app.wallet

import android.util.Log
import com.zennovo.velnolix.data.AliPayBody
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.RechargeData
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult

class AliPayRechargeLoader(
    private val reporter: ResultBase,
    private val viewModel: MyWalletViewModel,
    private val data: BaseData<*>
) {
    suspend fun recharge() {
        // "-501" only counts as success when this is set
        val acceptMinus501 = false
        try {
            EventEmitter.emitEvent(reporter)
            // Casts the stored payload to RechargeData; any other payload throws
            // ClassCastException, which the catch below reports as code 10002.
            val body = AliPayBody(orderNo = (data.data as RechargeData).cashInId)
            val response = viewModel.repository.service.aliPay(body.toQueryMap())
            if (response == null) {
                EventEmitter.emitEvent( ErrorResult("10000", "Response is null", reporter))
                return
            }

            val status = response.raw()
            if (!status.isSuccessful) {
                val errorCode = status.code
                EventEmitter.emitEvent(ErrorResult(errorCode.toString(), "Error code: $errorCode", reporter))
                return
            }

            val data = response.body()
            if (data == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", reporter))
                return
            }

            // acceptMinus501 is fixed at false, so only code "200" reaches the success branch.
            if (data.code == "200" || (data.code == "-501" && acceptMinus501)) {
                EventEmitter.emitEvent(SuccessResult())
                Log.i(TAG, "===data: ${data.data}")
                viewModel.walletHelper?.invoke(data.data.toString())
            } else {
                // A missing code or msg falls back to 10003 and a generic message.
                val errorCode = data.code ?: "10003"
                val errorMessage = data.msg ?: "Response body return error"
                EventEmitter.emitEvent(ErrorResult(errorCode, errorMessage, reporter))
            }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", reporter))
        }
    }

    companion object {
        private const val TAG = "VipViewModel"
    }
}
