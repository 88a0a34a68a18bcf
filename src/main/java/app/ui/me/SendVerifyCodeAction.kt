/*
 * Sends a phone verify code: invoking it with a number and captcha builds a VerifyCodeBody
 * carrying the device's unique id and calls LoginViewModel.sendVerifyCode. StringCallbackBranch
 * routes the outcome to onSuccess or onError, which receive the result strings.
 */
package app.ui.me

import androidx.activity.ComponentActivity
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.CaptchaData
import com.zennovo.velnolix.data.VerifyCodeBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

class SendVerifyCodeAction(
    private val viewModel: LoginViewModel,
    private val context: ComponentActivity,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit
) : (String, CaptchaData) -> Unit {
    override fun invoke(phoneNumber: String, captcha: CaptchaData) {
        val body = VerifyCodeBody(
            phoneNumber,
            Singleton.getInstance().getUniqueDeviceId(context),
            captcha
        )
        val callback = StringCallbackBranch(onSuccess, phoneNumber, onError, 0)
        viewModel.sendVerifyCode(context, body, callback)
    }
}
