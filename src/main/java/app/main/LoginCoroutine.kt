/*
 * Refreshes user info through the view model's service and reports each step through EventEmitter.
 * On a "200" body with data, it passes that data to onSuccess and signs in to IMUtil and TUILogin
 * with its userId and userSig. EmptyResult goes out before the request. A null response, a null
 * body or a thrown exception emits ErrorResult with code 10000, 10001 or 10002 and returns. A
 * failed HTTP status or a non-"200" body emits its own error and skips the logins.
 */
package app.main

import android.content.Context
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.tencent.qcloud.tuicore.TUILogin

suspend fun LoginCoroutine(onSuccess: (Any?) -> Unit, context: Context, viewModel: MainViewModel) {
    var result: BaseData<IMLoginData>? = null
    try {
        EventEmitter.emitEvent(EmptyResult)
        val response = viewModel.repository.service.refreshUserInfo()
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", EmptyResult))
            return
        }
        val status = response.raw()
        if (status.isSuccessful) {
            val baseData = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", EmptyResult))
                return
            }
            if (baseData.code == "200") {
                EventEmitter.emitEvent(SuccessResult())
                result = baseData
            } else {
                EventEmitter.emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", EmptyResult))
            }

        } else {
            EventEmitter.emitEvent(ErrorResult("${status.code}", "Error code: ${status.code}", EmptyResult))
        }
    } catch (e: Exception) {
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", EmptyResult))
        return
    }
    // result stays null on every error branch, so the null-safe equals gives false and no login
    // runs.
    if (result?.code.equals("200") && result?.data != null) {
        val data = result.data
        onSuccess(data)
        // 回调部分
        IMUtil.imLogin(
            data.userId!!,
            data.userSig!!,
            { // 成功
            },
            { code, desc -> LoginErrorLogger.invoke(code, desc) }
        )
        // This login starts as soon as imLogin returns, not from inside imLogin's success
        // callback.
        TUILogin.login(
            context,
            0, // Tencent IM SDKAppID
            data.userId,
            data.userSig,
            TuiLoginCallback()
        )
    }
}
