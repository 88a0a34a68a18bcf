/*
 * Fetches MyInfoData from the service and stores it in the view model's balanceState, reporting
 * progress through EventEmitter. load emits LoadingResult first. It then stops at the first failed
 * check (null response, HTTP error, null body, non-success code) and emits an ErrorResult tied to
 * LoadingResult. On success it emits SuccessResult and then copies the payload into balanceState.
 */
package app.wallet

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.LoadingResult
import app.events.SuccessResult
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import kotlinx.coroutines.flow.update

class WalletInfoLoader(
    private val viewModel: MyWalletViewModel
) {
    /**
     * 钱包信息
     */
    suspend fun load() {
        // "-501" only counts as success when this is set
        val acceptMinus501 = false
        try {
            EventEmitter.emitEvent(LoadingResult)
            val response = viewModel.repository.service.getMyInfo()
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", LoadingResult))
                return
            }
            val status = response.raw()
            if (!status.isSuccessful) {
                val errorCode = status.code
                EventEmitter.emitEvent(ErrorResult(errorCode.toString(), "Error code: $errorCode", LoadingResult))
                return
            }
            val data = response.body()
            if (data == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", LoadingResult))
                return
            }
            if (data.code == "200" || (data.code == "-501" && acceptMinus501)) {
                EventEmitter.emitEvent(SuccessResult())
                // update applies the copy atomically, so concurrent writers to balanceState keep
                // their other fields and only myInfo changes.
                viewModel.balanceState.update {
                    it.copy(myInfo = data.data as MyInfoData)
                }
            } else {
                val errorCode = data.code ?: "10003"
                val errorMessage = data.msg ?: "Response body return error"
                EventEmitter.emitEvent(ErrorResult(errorCode, errorMessage, LoadingResult))
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of data.data to MyInfoData, ends here with
            // code 10002.
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", LoadingResult))
        }
    }


}
