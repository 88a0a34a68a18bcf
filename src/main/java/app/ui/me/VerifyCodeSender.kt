/*
 * Sends a verification code request for a phone number through LoginViewModel and always returns
 * Unit. The request body holds the number, the device id from the Singleton helper and the captcha
 * data, and OnStatusCallback receives the status.
 */
package app.ui.me

import android.content.Context
import app.login.OnStatusCallback
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.CaptchaData
import com.zennovo.velnolix.data.VerifyCodeBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

class VerifyCodeSender(private val viewModel: LoginViewModel, private val context: Context) : (String, CaptchaData) -> Any? {
    override fun invoke(phoneNumber: String, captcha: CaptchaData): Any? {
        // The device id is fetched with the stored context on every call and is not cached here.
        viewModel.sendVerifyCode(
            context,
            VerifyCodeBody(phoneNumber, Singleton.getInstance().getUniqueDeviceId(context), captcha),
            OnStatusCallback
        )
        return Unit
    }
}
