/*
 * Requests a login verification code. The body and its captcha fields are flattened into a string
 * map and sent through the view model's service. Each failure stage emits its own ErrorResult and
 * returns early: a null response, an HTTP error, a null body, a non-200 code or a thrown
 * exception. Only a 200 body emits SuccessResult. It then passes its account type to the callback,
 * or shows a failure toast when data is missing.
 */
package app.login

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.VerifyCodeBody
import com.zennovo.velnolix.data.VerifyCodeData
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent

suspend fun sendVerifyCodeAction(
    context: Context,
    body: VerifyCodeBody,
    viewModel: LoginViewModel,
    onAccountTypeReady: (Int) -> Unit,
) {
    // Held outside the try so that the callback and toasts after it run outside the catch; an
    // exception thrown by them is not reported as error 10002.
    var result: BaseData<VerifyCodeData>? = null
    try {
        emitEvent(ApiErrorSource)
        val loginIsSuccess = false

        val restuleParams = mapOf(
            "type" to body.type.toString(),
            "phone" to body.phone,
            "deviceId" to body.deviceId,
            "captchaType" to body.captchaVO.captchaType,
            "pointJson" to body.captchaVO.pointJson,
            "token" to body.captchaVO.token
        )

        val response = viewModel.repository.service.getVerifyCode(restuleParams)

        if (response == null) {
            emitEvent(ErrorResult("10000", "Response is null", source = ApiErrorSource))
            return
        }

        if (!response.isSuccessful) {
            emitEvent(
                ErrorResult(
                    response.code().toString(),
                    "Error code: ${response.code()}",
                    source = ApiErrorSource,
                )
            )
            return
        }

        // This local shadows the body parameter from here on.
        val body = response.body()
        if (body == null) {
            emitEvent(ErrorResult("10001", "Response body is null", source = ApiErrorSource))
            return
        }
        // With loginIsSuccess fixed at false, the inner clause is always true. So any code other
        // than "200", including "-501", becomes an error, and a null code falls back to 10003.
        if (body.code !="200" && (body.code != "-501" || loginIsSuccess==false)) {
            emitEvent(
                ErrorResult(
                    body.code ?: "10003",
                    body.msg ?: "Response body return error",
                    source = ApiErrorSource,
                )
            )
            return
        }
        emitEvent(SuccessResult())
        result = body

    } catch (ex: Exception) {
        emitEvent(ErrorResult("10002", "Network call failed: ${ex.message}", source = ApiErrorSource))
        return
    }
    if (result?.code == "200") {
        val data = result.data
        if (data != null) {
            onAccountTypeReady(data.accountType)
        } else {
            context.toastOnCenterUi("验证码发送失败")
        }
    } else if (result?.fail == true) {
        val msg = result.msg
        if (msg != null) {
            context.toastOnCenterUi(msg)
        }
    }
}
