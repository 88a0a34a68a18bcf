/*
 * Runs one trade lookup and reports the outcome through EventEmitter. search passes the request
 * map unchanged to the repository service. It then checks, in this order, for a missing response,
 * a failed HTTP status, a missing body and a non-200 body code. Each failure emits its own
 * ErrorResult and returns before the UI state changes, and on success the returned items replace
 * itemDialogList in the view model.
 */
package app.wallet

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import kotlinx.coroutines.flow.update

class TradeIdSearcher(private val viewModel: MyWalletDetailViewModel, private val request: MutableMap<String, String>) {
    suspend fun search() {
        val eventSource = ApiErrorSource
        try {
            EventEmitter.emitEvent(eventSource)
            val wallet = viewModel.repository.service.selectTradeByTradeIdAndType(request)
            if (wallet == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", eventSource))
                return
            }

            val httpCode = wallet.code()
            if (!wallet.isSuccessful) {
                // HTTP failures reuse the status code, so 404 gives ErrorResult("404", "Error
                // code: 404").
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
                EventEmitter.emitEvent(ErrorResult(bodyData.code ?: "10003", bodyData.msg ?: "Response body return error", eventSource))
                return
            }

            EventEmitter.emitEvent(SuccessResult())
            Log.i("searchOneByTradeId", "===2data: $bodyData")
            // Null data sets the list to empty.
            viewModel.uiState.update { it.copy(itemDialogList = bodyData.data.orEmpty()) }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", eventSource))
        }
    }
}
