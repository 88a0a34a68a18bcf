/*
 * Loads the detail type list for the wallet detail screen and reports the outcome through
 * EventEmitter. load runs the same staged checks as TradeIdSearcher.search: missing response,
 * failed HTTP status, missing body, then a non-200 body code. Each of these emits its own
 * ErrorResult and returns, and on success the body data becomes the view model's typeList.
 */
package app.wallet

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import kotlinx.coroutines.flow.update

class WalletDetailLoader(private val viewModel: MyWalletDetailViewModel) {
    suspend fun load() {
        val eventSource = ApiErrorSource
        try {
            EventEmitter.emitEvent(eventSource)
            val wallet = viewModel.repository.service.getDetailTypeList()
            if (wallet == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", eventSource))
                return
            }

            val httpCode = wallet.code()
            if (!wallet.isSuccessful) {
                EventEmitter.emitEvent(ErrorResult(httpCode.toString(), "Error code: $httpCode", eventSource))
                return
            }

            val bodyData = wallet.body()
            if (bodyData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", eventSource))
                return
            }

            // "-501" is not accepted as success here
            if (bodyData.code != "200" && !(bodyData.code == "-501" && false)) {
                // A null body code becomes 10003.
                EventEmitter.emitEvent(ErrorResult(bodyData.code ?: "10003", bodyData.msg ?: "Response body return error", eventSource))
                return
            }

            EventEmitter.emitEvent(SuccessResult())
            Log.i("DetailListViewModel", "===2data: $bodyData")
            // Keys are parsed with toInt, so "3" becomes 3; a non-numeric key throws, and the
            // catch reports it as 10002.
            viewModel.uiState.update { it.copy(typeList = bodyData.data.orEmpty().mapKeys { e -> e.key.toInt() }) }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", eventSource))
        }
    }
}
