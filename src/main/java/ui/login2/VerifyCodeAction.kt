/*
 * Requests a verification code: invoking it with a phone number and a captcha result sends a
 * VerifyCodeBody through LoginViewModel.sendVerifyCode, with success and failure routed to the
 * caller's two callbacks.
 */
package ui.login2

import androidx.activity.ComponentActivity
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.CaptchaData
import com.zennovo.velnolix.data.VerifyCodeBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import app.ui.me.StringCallbackBranch

class VerifyCodeAction(
    private val viewModel: LoginViewModel,
    private val context: ComponentActivity,
    private val onCodeVerified: (String) -> Unit,
    private val onVerifyFailed: (String) -> Unit
) :
    (String, CaptchaData) -> Unit {
    
    override fun invoke(phoneNumber: String, captchaData: CaptchaData) {
        // Read from the same Singleton getter that SendCodeAction uses.
        val deviceId = Singleton.getInstance().getUniqueDeviceId(context)
        val verifyCodeBody = VerifyCodeBody(
            phone = phoneNumber,
            deviceId = deviceId,
            captchaVO = captchaData,
        )
        
        // Wraps both callbacks and the phone number into one callback object for the request.
        val callback = StringCallbackBranch(onCodeVerified, phoneNumber, onVerifyFailed, 1)
        
        viewModel.sendVerifyCode(context, verifyCodeBody, callback)
    }
}
