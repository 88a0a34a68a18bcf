/*
 * Opens a captcha dialog for a submitted phone number. The dialog runs in the login view model's
 * coroutine scope and carries the device id. Its CaptchaCallback links the submit and dismiss
 * handlers passed in here.
 */
package app.ui.me

import androidx.lifecycle.viewModelScope
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import androidx.activity.ComponentActivity
import app.captcha.CaptchaDialog

class PhoneNumberDialogLauncher(
    private val context: ComponentActivity,
    private val loginViewModel: LoginViewModel,
    private val onPhoneSubmit: (String) -> Unit,
    private val onDismiss: SendVerifyCodeAction
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        val scope = loginViewModel.viewModelScope
        // The device id is looked up again on every invocation.
        val deviceId = Singleton.getInstance().getUniqueDeviceId(context)

        // 构造验证码弹窗
        CaptchaDialog(context, scope, phoneNumber, deviceId).apply {
            // The callback is set before show() so it is in place before the dialog can report
            // anything.
            windowHelper = CaptchaCallback(onPhoneSubmit, phoneNumber, onDismiss, 0)
            show()
        }
    }
}
