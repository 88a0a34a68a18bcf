/*
 * Shows a captcha dialog for a phone number and routes its result into the send-code flow. Because
 * it is a (String) -> Unit, it can be passed wherever a phone-number callback is expected. Each
 * call builds a new CaptchaDialog on the login view model's scope with this device's ID. It then
 * attaches a CaptchaSendCallback that shares the same dialog and countdown states.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import app.captcha.CaptchaDialog

/** 显示验证码弹窗 */
class CaptchaDialogLauncher() :(String) -> Unit {
    lateinit var  context: Context
    lateinit var  loginViewModel: LoginViewModel
    lateinit var  captchaAction: VerifyCodeSender
    lateinit var  dialogState: MutableState<Boolean>
    lateinit var  countdownState: MutableIntState

    /**
     * Fills every lateinit field. An instance built with the empty constructor instead would throw
     * UninitializedPropertyAccessException as soon as invoke reads a field.
     */
    constructor(
        context:Context,
        loginViewModel: LoginViewModel,
        captchaAction: VerifyCodeSender,
        dialogState:  MutableState<Boolean>,
        countdownState: MutableIntState):this() {
        this.context=context
        this.loginViewModel=loginViewModel
        this.captchaAction=captchaAction
        this.dialogState=dialogState
        this.countdownState=countdownState
    }


    override fun invoke(phoneNumber: String) {

        CaptchaDialog(
            context,
            loginViewModel.viewModelScope,
            phoneNumber,
            Singleton.getInstance().getUniqueDeviceId(context)
        ).apply {
            windowHelper = CaptchaSendCallback( captchaAction,phoneNumber, dialogState,countdownState,tag = 0)
        }.show()
    }
}
