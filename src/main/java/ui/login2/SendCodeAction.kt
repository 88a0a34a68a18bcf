/*
 * Starts the send-code flow for a phone number: invoking it opens a captcha dialog bound to the
 * view model's coroutine scope and the device id. The dialog gets a CaptchaCallback that carries
 * onPhoneSubmitted, the number and the VerifyCodeAction for the next step.
 */
package ui.login2

import androidx.lifecycle.viewModelScope
import androidx.activity.ComponentActivity
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import app.captcha.CaptchaDialog
import app.ui.me.CaptchaCallback

class SendCodeAction(
    private val context: ComponentActivity,
    private val viewModel: LoginViewModel,
    private val onPhoneSubmitted: (String) -> Unit,
    private val verifyAction: VerifyCodeAction
) : (String) -> Unit {
    
    override fun invoke(phoneNumber: String) {
        val lifecycleScope = viewModel.viewModelScope
        val deviceId = Singleton.getInstance().getUniqueDeviceId(context)
        val captchaDialog =
            CaptchaDialog(context, lifecycleScope, phoneNumber, deviceId)
                .apply {
                    // Assigned inside apply, so the callback is already set before show runs.
                    windowHelper = CaptchaCallback(onPhoneSubmitted, phoneNumber, verifyAction, 1)
                }
        captchaDialog.show()
    }
}
