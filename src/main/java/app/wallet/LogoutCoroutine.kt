/*
 * Asks the server to log out and, only on a confirmed result, clears the stored user token and
 * calls onLogout. The request goes through the same checks as the other wallet calls, and each
 * failure emits an ErrorResult. The accepted body is carried out of the try in result, so the
 * clearing steps run after it.
 */
package app.wallet

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.me.AccountSafeViewModel

class LogoutCoroutine(
    private val context: Context,
    private val onLogout: () -> Unit,
    private val viewModel: AccountSafeViewModel,
) {
    private var retryCount = 0
    suspend operator fun invoke() {
        // Stays null on every failure path and on any exception, which skips the clearing below.
        var result: BaseData<Boolean>? = null
        try {
            EventEmitter.emitEvent(ApiErrorSource)
            val response = viewModel.repository.service.logout()
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", ApiErrorSource))
                return
            }
            // An HTTP 500 reply is reported as ErrorResult("500", "Error code: 500") and ends the
            // call.
            if (!response.isSuccessful) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        response.code().toString(),
                        "Error code: ${response.code()}",
                        ApiErrorSource,
                    )
                )
                return
            }
            val baseData: BaseData<Boolean>? = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10001", "Response body is null", ApiErrorSource)
                )
                return
            }
            // "-501" only passes when the call is a retry
            if (baseData?.code != "200" && (baseData?.code != "-501" || retryCount == 0)) {
                EventEmitter.emitEvent(
                    ErrorResult(
                        baseData?.code ?: "10003",
                        baseData?.msg ?: "Response body return error",
                        ApiErrorSource,
                    )
                )
                return
            }
            EventEmitter.emitEvent(SuccessResult())
            result = baseData
        } catch (e: Exception) {
            val detailMessage = "Network call failed: ${e.message}"
            EventEmitter.emitEvent(ErrorResult("10002", detailMessage, ApiErrorSource))
        }
        // An accepted body whose data is false or null has still emitted SuccessResult, but it
        // leaves the token in place.
        if (result == null || result.data != true) {
            return
        }
        // Clears the in-memory token and the "userToken" preference, then calls onLogout. These
        // run outside the try, so their exceptions do not become ErrorResult events.
        Singleton.getInstance().userToken = ""
        setStringValue(context, "userToken", "")
        onLogout()
    }
}
