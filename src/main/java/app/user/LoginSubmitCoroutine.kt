/*
 * Submits a login request built from a LoginBody plus the birth date, avatar, sex, emotion and
 * invite code held in AddUserInfoViewModel's UI state, then reports the outcome. run sends the
 * parameter map through the view model's repository service and turns each response shape or
 * thrown exception into an EventEmitter event. It keeps a response body only for codes "200" and
 * "-501". A "-501" body goes to onError, while a "200" body with a token stores the token and sex
 * in Singleton and in persistent values before onComplete runs.
 */
package app.user

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.setIntValue
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel

/**
 * In a single run, at most one callback fires: onComplete only after the token is stored, and
 * onError only for code "-501".
 */
class LoginSubmitCoroutine(
    private val context: Context,
    private val onError: (String?) -> Unit,
    private val viewModel: AddUserInfoViewModel,
    private val body: LoginBody,
    private val onComplete: () -> Unit
) {
    /**
     * Exceptions thrown inside the try, including while building the parameters, become an error
     * event with code "10002", so run returns normally.
     */
    suspend fun run() {
        val source = ApiErrorSource
        val result = try {
            // Emitted before any request work, so listeners see this source before any result
            // event.
            EventEmitter.emitEvent(source)

            val uiState = viewModel.uiState
            // Zero-pad month and day to two digits
            val monthValue = uiState.value.month
            // For example, month 3 gives "03" and 12 stays "12"; with year 1999 and day 7, birth
            // becomes "1999-03-07".
            val month = if (monthValue.toString().length != 1) monthValue.toString() else "0$monthValue"
            val dayValue = uiState.value.day
            val day = if (dayValue.toString().length != 1) dayValue.toString() else "0$dayValue"
            val birth = "${uiState.value.year}-$month-$day"

            // Type 3 sends no phone, password or code keys; both branches turn null optional
            // fields into empty strings, so every map value is a String.
            val params = if (body.type == 3) {
                mapOf(
                    "token" to (body.token ?: ""),
                    "type" to body.type.toString(),
                    "deviceId" to body.deviceId,
                    "deviceName" to body.deviceName,
                    "avatar" to (uiState.value.avatar ?: ""),
                    "brith" to birth,
                    "sex" to uiState.value.sex.toString(),
                    "feeling" to uiState.value.emotion.toString(),
                    "inviteCode" to (uiState.value.inviteCode ?: ""),
                    "codeToken" to (body.codeToken ?: ""),
                    "deviceType" to body.deviceType.toString(),
                    "osVersion" to (body.osVersion ?: ""),
                    "channel" to (body.channel ?: "")
                )
            } else {
                mapOf(
                    "phone" to (body.phone ?: ""),
                    "password" to (body.password ?: ""),
                    "code" to (body.code ?: ""),
                    "token" to (body.token ?: ""),
                    "type" to body.type.toString(),
                    "deviceName" to body.deviceName,
                    "deviceId" to body.deviceId,
                    "avatar" to (uiState.value.avatar ?: ""),
                    "brith" to birth,
                    "sex" to uiState.value.sex.toString(),
                    "feeling" to uiState.value.emotion.toString(),
                    "inviteCode" to (uiState.value.inviteCode ?: ""),
                    "codeToken" to (body.codeToken ?: ""),
                    "deviceType" to body.deviceType.toString(),
                    "osVersion" to (body.osVersion ?: ""),
                    "channel" to (body.channel ?: "")
                )
            }

            val response = viewModel.repository.service.login(params)
            // Each failure branch yields null with its own code: "10000" for no response, "10001"
            // for an empty body, the HTTP status for an unsuccessful response, and the body's code
            // or "10003" for other server codes.
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", source))
                null
            } else if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    // "-501" is accepted here and handed to onError below
                    if (responseBody.code == "200" || responseBody.code == "-501") {
                        // Both accepted codes emit SuccessResult, even though "-501" later skips
                        // onComplete.
                        EventEmitter.emitEvent(SuccessResult())
                        responseBody
                    } else {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                responseBody.code ?: "10003",
                                responseBody.msg ?: "Response body return error",
                                source
                            )
                        )
                        null
                    }
                } else {
                    EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", source))
                    null
                }
            } else {
                val code = response.code()
                EventEmitter.emitEvent(ErrorResult(code.toString(), "Error code: $code", source))
                null
            }
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", source))
            null
        }

        // A null result returns here with nothing shown, because its error was already emitted as
        // an event.
        if (result == null || result.code != "200") {
            if (result != null && result.code == "-501") {
                onError(result.msg)
                return
            }
            result?.msg?.let { context.toastOnUi(it) }
            return
        }

        // A missing data or token shows a toast and returns without calling onComplete or onError.
        val login = result.data
        if (login == null) {
            context.toastOnUi("\u6570\u636e\u83b7\u53d6\u5931\u8d25")
            return
        }
        val token = login.token
        if (token == null) {
            context.toastOnUi("token\u83b7\u53d6\u5931\u8d25")
            return
        }
        // Sex is read again from the current UI state rather than from the request map, and both
        // values are stored before onComplete.
        Singleton.getInstance().userToken = token
        setStringValue(context, "userToken", token)
        Singleton.getInstance().userSex = viewModel.uiState.value.sex
        setIntValue(context, "userSex", viewModel.uiState.value.sex)
        onComplete()
    }
}
