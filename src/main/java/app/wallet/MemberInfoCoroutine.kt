/*
 * Loads the member's VIP settings into MemberViewModel's uiState. run() emits LoadingResult and
 * calls getMemberInfo. On a "200" body code it emits SuccessResult and writes vipInfo plus three
 * status fields into the state. Each failure emits an ErrorResult and leaves the state unchanged.
 * Unlike the recharge classes, it reads isSuccessful from the Retrofit response directly and
 * starts no follow-up work.
 */
package app.wallet

import android.util.Log
import app.events.ErrorResult
import app.events.LoadingResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.common.data.VipInfoSettingData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.flow.update
import app.events.ResultBase

class MemberInfoCoroutine(
    private val viewModel: MemberViewModel
) {
    /**
     * The same LoadingResult object is the first event emitted and the source of every ErrorResult
     * from this class.
     */
    private val context = LoadingResult

    suspend fun run() {
        // "-501" only counts as success when this is non-zero
        val retryCount = 0
        try {
            emitEvent(context)
            val response = viewModel.payRepository.api.getMemberInfo()

            if (response == null) {
                emitEvent(
                    ErrorResult(
                        code = "10000",
                        message = "Response is null",
                        source = context
                    )
                )
                return}

            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    emitEvent(
                        ErrorResult(
                            code = "10001",
                            message = "Response body is null",
                            source = context
                        )
                    )
                    return}

                // 成功！发射 SuccessResult
                if (body.code == "200" || (body.code == "-501" && retryCount != 0)) {
                    emitEvent(SuccessResult())
                    Log.i("MemberViewModel", "==getMemberInfo=data: ${body.data}")

                    // update swaps the state atomically and may re-run the lambda under
                    // contention, so it derives values only from current and body. A null data
                    // clears vipInfo and sets memberStatus, onlineStatus and visitStatus to 0.
                    viewModel.uiState.update { current ->
                        val data = body.data as VipInfoSettingData?
                        current.copy(
                            vipInfo   = data,
                            memberStatus = data?.memberIconStatus ?: 0,
                            onlineStatus = data?.hideOnlineStatus ?: 0,
                            visitStatus  = data?.accessFootprintsStatus ?: 0
                        )
                    }

                } else {
                    emitEvent(
                        ErrorResult(
                            code = body.code ?: "10003",
                            message = body.msg ?: "Response body return error",
                            source = context
                        )
                    )
                    return}

            } else {
                // A non-2xx status is reported with its number as the code, e.g. 500 becomes
                // "500".
                val code = response.code()
                emitEvent(
                    ErrorResult(
                        code = code.toString(),
                        message = "Error code: $code",
                        source = context
                    )
                )
                return}

        } catch (e: Exception) {
            // Exceptions from the request, or from the VipInfoSettingData cast inside update after
            // SuccessResult was emitted, end here as code "10002".
            emitEvent(
                ErrorResult(
                    code = "10002",
                    message = "Network call failed: ${e.message}",
                    source = context
                )
            )
            return}
    }

}
