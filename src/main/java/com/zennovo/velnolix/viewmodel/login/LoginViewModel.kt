/*
 * Runs login and verification-code requests as coroutines on viewModelScope, so they are cancelled
 * when the ViewModel is cleared. The work itself goes to loginCoroutine and sendVerifyCodeAction
 * along with this ViewModel, and results come back through the caller's callbacks.
 */
package com.zennovo.velnolix.viewmodel.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.data.VerifyCodeBody
import kotlinx.coroutines.launch
import app.login.loginCoroutine
import app.login.sendVerifyCodeAction
import app.remote.ServiceHolder

class LoginViewModel(val repository: ServiceHolder) : ViewModel() {
    fun login(context:Context,loginBody: LoginBody,onLoginResult: (isRegister: Boolean, codeToken: String) -> Unit ,onError:(text: String) -> Unit) {
        viewModelScope.launch {
            // A null error text or a null code token is passed on as an empty string, so callers
            // never receive null.
            loginCoroutine(context, { onError(it ?: "") }, loginBody, this@LoginViewModel) { isRegister, codeToken ->
                onLoginResult(isRegister, codeToken ?: "")
            }
        }
    }

    fun sendVerifyCode(context:Context,verifyCodeBody: VerifyCodeBody, success: (accountType: Int) -> Unit) {
        viewModelScope.launch { sendVerifyCodeAction(context, verifyCodeBody, this@LoginViewModel, success) }
    }
}
