/*
 * Fetches the withdrawal user name and account and hands them to the view model's setters. It
 * emits ApiErrorSource before the call and tags every ErrorResult with it. The stage codes match
 * the points load: "10000" for a null response, the HTTP status, "10001" for a null body, the
 * server code or "10003", and "10002" for exceptions. Only a body code of "200" reaches the
 * setters.
 */
package app.wallet

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel

suspend fun MyPointsViewModel.updateUserPointsCoroutine() {
    try {
        // 触发加载事件
        EventEmitter.emitEvent(ApiErrorSource)

        // 进行网络调用
        val response = repository.service.getWithdrawalUserName()

        if (response == null) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10000",
                    message = "Response is null",
                    source = ApiErrorSource
                )
            )
            return
        }

        if (!response.isSuccessful) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = response.code().toString(),
                    message = "Error code: ${response.code()}",
                    source = ApiErrorSource
                )
            )
            return
        }

        val baseData = response.body()
        if (baseData == null) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10001",
                    message = "Response body is null",
                    source = ApiErrorSource
                )
            )
            return
        }

        val isSuccess = baseData.code == "200"
        val bypassClientError = baseData.code == "-501" && isSuccess

        if (isSuccess || bypassClientError) {
            // 成功事件
            EventEmitter.emitEvent(SuccessResult())

            //用户名。
            Log.d("upDataUserPoints===",baseData.data.toString())
            // setPhone runs on every success; a null data or userName passes an empty string
            // instead.
            setPhone(baseData.data?.userName ?: "")
            //支付宝账号
            if (baseData.data?.zfbCode != null){
                setEmail(baseData.data.zfbCode)
            }
        } else {
            // The server's code and msg are forwarded, with "10003" and a generic message used
            // when either is null.
            EventEmitter.emitEvent(
                ErrorResult(
                    code = baseData.code ?: "10003",
                    message = baseData.msg ?: "Response body return error",
                    source = ApiErrorSource
                )
            )
        }
    } catch (e: Exception) {
        // Exceptions, including any thrown inside the setters, are reported here as code "10002"
        // with the exception message.
        EventEmitter.emitEvent(
            ErrorResult(
                code = "10002",
                message = "Network call failed: ${e.message}",
                source = ApiErrorSource
            )
        )
    }
}
