/*
 * Sends a login request built from a LoginBody and reports each failure to EventEmitter as an
 * ErrorResult with its own code. On a "200" reply it saves the token and sex both in Singleton and
 * in preferences, passes isRegister and codeToken to onLoginResult, and then starts the IM login.
 * A "-501" reply is not reported as an error event and goes to onError instead. Every early return
 * leaves the stored state unchanged.
 */
package app.login

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.setIntValue
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.Login
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

suspend fun loginCoroutine(
    appContext: Context,
    onError: (String?) -> Unit,
    paramValue: LoginBody, loginViewModel: LoginViewModel,
    onLoginResult: (Boolean, String?) -> Unit
) {
    val errorSource = ApiErrorSource // 【定义错误来源】

    val data = try {

        EventEmitter.emitEvent(errorSource)

        // Null optional fields are sent as empty strings, so every key is always present; type and
        // deviceType are sent as their string forms.
        val map = mapOf(
            "phone" to (paramValue.phone ?: ""), "code" to (paramValue.code ?: ""),
            "password" to (paramValue.password ?: ""), "type" to paramValue.type.toString(),
            "deviceId" to paramValue.deviceId,
            "deviceName" to paramValue.deviceName,
            "deviceType" to paramValue.deviceType.toString(),
            "osVersion" to (paramValue.osVersion ?: ""),
            "channel" to (paramValue.channel ?: "")
        )

        val response = loginViewModel.repository.service.login(map)


        // Failures before a usable body use local codes: "10000" for no response, "10001" for no
        // body, "10002" for a thrown exception and, on an HTTP failure, the HTTP status itself
        // (for example "404").
        if (response == null) { // 【内部列举】响应体为空
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10000",
                    message = "Response is null",
                    source = errorSource
                )
            )
            return
        }

        if (response.isSuccessful) {

            val body = response.body() ?: run { // 【内部列举】返回字段错误
                EventEmitter.emitEvent(
                    ErrorResult(
                        code = "10001",
                        message = "Response body is null",
                        source = errorSource
                    )
                )
                return
            }

            // "-501" 不作为错误事件，交由下方处理
            if (body.code != "200" && body.code != "-501") {
                // A body with a null code still lands here and is reported with "10003".
                EventEmitter.emitEvent(
                    ErrorResult(
                        code = body.code ?: "10003",
                        message = body.msg ?: "Response body return error",
                        source = errorSource
                    )
                )
                return
            }

            // This runs for both "200" and "-501", so listeners get a SuccessResult even when
            // onError follows.
            EventEmitter.emitEvent(SuccessResult())
            body

        } else {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = response.code().toString(),
                    message = "Error code: ${response.code()}",
                    source = errorSource
                )
            )
            return
        }
    } catch (e: Exception) { // 【内部列举】网络调用失败 / 捕获异常
        EventEmitter.emitEvent(
            ErrorResult(
                code = "10002",
                message = "Network call failed: ${e.message}",
                source = errorSource
            )
        )
        return
    }

    if (data.code != "200") {
        if (data.code == "-501") {
            onError(data.msg)
        } else {
            data.msg?.let { appContext.toastOnUi(it) }
        }
        return

    } else {

        val loginData = (data.data as Login?)

        if (loginData == null) {
            appContext.toastOnUi("登录失败")
            return
        }

        loginData.token.let {
            if (it == null) {
                appContext.toastOnUi("token获取失败")
                return
            }

            // The token is kept in memory and in preferences so later reads can use either.
            Singleton.getInstance().userToken = it
            // 存储userToken
            setStringValue(appContext, "userToken", it)
        }

        // A missing sex is stored as 0.
        Singleton.getInstance().userSex = loginData.sex ?: 0
        // 存储sex
        setIntValue(appContext, "userSex", loginData.sex ?: 0)

        // The caller gets the result before the IM login starts; the IM outcome is only logged by
        // OnLoginSuccess or OnLoginError.
        onLoginResult(loginData.isRegister, loginData.codeToken)

        //登录IM
        IMUtil.imLogin(
            loginData.userId!!,
            loginData.userSig!!,
            OnLoginSuccess,
            OnLoginError
        )
    }
}
