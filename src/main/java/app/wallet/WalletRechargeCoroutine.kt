/*
 * Sends a wallet recharge request and, when the server accepts it with a cash-in id, starts the
 * AliPayRechargeLoader step in the view model's scope. Outcomes go out through EventEmitter:
 * ApiErrorSource first, then SuccessResult or an ErrorResult. That ErrorResult carries either the
 * HTTP or server code, or a local code: 10000 for a null response, 10001 for a null body, 10002
 * for an exception, or 10003 when the server code is missing.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

suspend fun walletRecharge(model: MyWalletViewModel, body: CallRechargeBody) {
    val r = ApiErrorSource
    try {
        EventEmitter.emitEvent(r)
        val queryMap = body.toQueryMap()
        val rechargeResponse = model.repository.service.rechargeMoney(queryMap)
        if (rechargeResponse == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", r))
            return
        }
        val rechargeErrorCode = rechargeResponse.code()
        if (!rechargeResponse.isSuccessful) {
            EventEmitter.emitEvent(ErrorResult(rechargeErrorCode.toString(), "Error code: $rechargeErrorCode", r))
            return
        }
        val rechargeData = rechargeResponse.body()
        if (rechargeData == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", r))
            return
        }
        if (rechargeData.code == "200") {
            EventEmitter.emitEvent(SuccessResult())
            val rdata = rechargeData.data
            // Payment continues only with a non-empty cashInId; null data or an empty id ends the
            // call after SuccessResult with no further step.
            if (rdata != null && rdata.cashInId?.isNotEmpty() == true) {
                // The payment step is launched rather than awaited, so walletRecharge returns
                // first and the step is tied to the view model's lifetime, not the caller's.
                model.viewModelScope.launch {
                    AliPayRechargeLoader(r, model, rechargeData).recharge()
                }
            }
        } else {
            // A non-200 server code passes through as the event code; only a missing code falls
            // back to 10003.
            val errorCode = rechargeData.code ?: "10003"
            val msg = rechargeData.msg ?: "Response body return error"
            EventEmitter.emitEvent(ErrorResult(errorCode, msg, r))
            return
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine stops instead of having it reported as
        // error 10002.
        throw e
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", r))
    }
}
