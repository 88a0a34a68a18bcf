package com.zennovo.velnolix.viewmodel.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.data.VerifyCodeBody
import kotlinx.coroutines.launch
import app.login.LoginCoroutine
import app.login.SendVerifyCodeAction
import app.remote.ServiceHolder

/**
 * Both actions run in viewModelScope, so a login or code request still in flight is cancelled when
 * this ViewModel is cleared.
 */
class LoginViewModel(val repository: ServiceHolder) : ViewModel() {
    fun login(context:Context,loginBody: LoginBody,onLoginResult: (accessToken: String, refreshToken: String) -> Unit ,onError:(text: String) -> Unit) {
        viewModelScope.launch(block = LoginCoroutine(context,onError,loginBody,this,onLoginResult,null))
    }

    /**
     * Each call launches a new coroutine, so repeated calls send repeated requests.
     */
    fun sendVerifyCode(context:Context,verifyCodeBody: VerifyCodeBody, success: (text: String) -> Unit) {
        viewModelScope.launch(block = SendVerifyCodeAction(context,verifyCodeBody,this,success,null))
    }
}
