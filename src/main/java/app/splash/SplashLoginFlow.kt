/*
 * Logs in from the splash screen by sending the login body's fields to the service and reporting
 * the outcome through EventEmitter. It works in two stages. First the request and its checks run,
 * leaving resultData set only for a usable body. Then that body either sets the view model's
 * notice state, asks for password login, or stores the token and calls back with the registration
 * status.
 */
package app.splash

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.Login
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.flow.update

class SplashLoginFlow(
    private val context: Context,
    private val viewModel: SplashViewModel,
    private val loginBody: LoginBody,
    private val callback: (Boolean?, String?, String?) -> Unit
) {
    suspend fun run() {
        val source = ApiErrorSource
        // A "-501" body code is passed on as a result instead of being reported as an error
        val allowAgreementCode = true
        // Set only when the body code is "200" or "-501"; it stays null after every reported
        // error, and the second stage relies on that.
        var resultData: BaseData<Login>? = null
        try {
            EventEmitter.emitEvent(source)
            // Null optional fields are sent as empty strings, and type and deviceType are sent in
            // their string form.
            val params = mapOf(
                "token" to (loginBody.token ?: ""),
                "type" to loginBody.type.toString(),
                "deviceId" to loginBody.deviceId,
                "deviceName" to loginBody.deviceName,
                "deviceType" to loginBody.deviceType.toString(),
                "osVersion" to (loginBody.osVersion ?: ""),
                "channel" to (loginBody.channel ?: ""),
            )
            // An exception from this call or from any emitEvent inside the try is reported with
            // code "10002".
            val apiResponse = viewModel.serviceHolder.service.login(params)
            // The local codes are "10000" for a null response, "10001" for a null body, "10002"
            // for a thrown exception, and "10003" for a failing body that has no code of its own.
            if (apiResponse == null) {
                EventEmitter.emitEvent(ErrorResult(
                    code = "10000",
                    message = "Response is null",
                    source = source
                ))
            } else if (!apiResponse.isSuccessful) {
                // The HTTP status becomes the error code, so a 404 is emitted as code "404" with
                // the message "Error code: 404".
                val code = apiResponse.code()
                EventEmitter.emitEvent(ErrorResult(
                    code = code.toString(),
                    message = "Error code: $code",
                    source = source
                ))
            } else {
                val body = apiResponse.body()
                if (body == null) {
                    EventEmitter.emitEvent(ErrorResult(
                        code = "10001",
                        message = "Response body is null",
                        source = source
                    ))
                } else if (!(body.code == "200" || (body.code == "-501" && allowAgreementCode))) {
                    // Any body code other than "200" or "-501" lands here, and the server's msg is
                    // passed on when present.
                    EventEmitter.emitEvent(ErrorResult(
                        code = body.code ?: "10003",
                        message = body.msg ?: "Response body return error",
                        source = source
                    ))
                } else {
                    // Success is emitted for both "200" and "-501", though only "200" goes on to
                    // login below.
                    EventEmitter.emitEvent(SuccessResult())
                    resultData = body
                }
            }
        } catch (e: Exception) {
            val message = "Network call failed: ${e.message}"
            EventEmitter.emitEvent(ErrorResult(
                code = "10002",
                message = message,
                source = source
            ))
            resultData = null
        }
        // Only code "200" goes on to login; "-501" opens the splash's notice dialog with the server
        // message instead.
        if (!(resultData != null && resultData.code == "200")) {
            if (resultData != null && resultData.code == "-501") {
                viewModel.state.update {
                    it.copy(exceptionStatus = true, exceptionMsg = resultData.msg)
                }
            } else {
                resultData?.msg?.let { context.toastOnUi(it) }
            }
        } else {
            val loginData = resultData.data
            // A "200" body with no data stops here with a toast, and the callback is not called.
            if (loginData == null) {
                context.toastOnUi("数据获取失败")
            } else if (loginData.isInputPassword == true) {
                println("一键登录失败，跳转到密码登录界面")
                // For the password-login case, the callback gets false, the marker "-110" and the
                // returned phone number, and no token is stored.
                callback(
                    false,
                    "-110",
                    loginData.phone
                )
            } else {
                val token = loginData.token
                if (token == null) {
                    context.toastOnUi("token获取失败")
                } else {
                    Singleton.getInstance().userToken = token
                    setStringValue(context, "userToken", token)
                    // The token is saved in memory and in preferences before this call, so both
                    // hold it when the callback runs with isRegister, codeToken and an empty
                    // string.
                    callback(
                        loginData.isRegister,
                        loginData.codeToken,
                        ""
                    )
                }
            }
        }
    }
}
