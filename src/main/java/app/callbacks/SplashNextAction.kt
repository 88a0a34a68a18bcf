package app.callbacks

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.navigation.PopAction
import app.ui.me.ClickActionLambda
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.auth.AuthUIConfig
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel

/**
 * 决定启动后的下一步跳转: opens the carrier's one-click login page. Its token logs in through
 * [model]; the answer leads to the password screen, home or the complete-profile screen. When the
 * carrier page fails or the user switches to another way of logging in, the phone login opens.
 */
class SplashNextAction(
    private val activity: ComponentActivity,
    private val onExit: PopAction?,
    private val openLoginUI: (Boolean) -> Unit,
    private val model: SplashViewModel,
    private val openPassWordUI: (String) -> Unit,
    private val addInfoUI: (String?, String?, String?, String?, Int, String?) -> Unit,
    private val openHomeUI: () -> Unit,
    private val started: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Set first, so recompositions while the carrier page is open don't start it again.
        started.value = true
        lateinit var authHelper: PhoneNumberAuthHelper
        val listener = object : TokenResultListener {
            override fun onTokenSuccess(result: String) {
                val tokenRet = TokenRet.fromJson(result)
                // 600001 only says the page is showing; the token comes with 600000.
                if (ResultCode.CODE_SUCCESS != tokenRet.code) return
                val carrierToken = tokenRet.token
                val body = LoginBody(
                    null,
                    null,
                    null,
                    3,
                    Singleton.getInstance().getUniqueDeviceId(activity),
                    SystemUtils.deviceName(),
                    carrierToken,
                    null,
                    1,
                    SystemUtils.deviceVersion(),
                    "OPPO",
                )
                model.login(activity, body) { isRegister, codeToken, phone ->
                    authHelper.hideLoginLoading()
                    authHelper.quitLoginPage()
                    if (isRegister == false && codeToken == "-110") {
                        // The account has a password: log in with it instead.
                        openPassWordUI(phone ?: "")
                    } else if (isRegister == true) {
                        // As after the code and password logins (ConfirmActionHandler): a new
                        // account first completes its profile. Its registration information is
                        // missing, so the splash's welcome won't take it home meanwhile.
                        model.flag.value = true
                        addInfoUI(null, null, null, carrierToken, 3, codeToken)
                    } else {
                        openHomeUI()
                    }
                }
            }

            override fun onTokenFailed(result: String) {
                ClickActionLambda(13, authHelper, openLoginUI).invoke()
            }
        }
        authHelper = PhoneNumberAuthHelper.getInstance(activity, listener)
        authHelper.setAuthUIConfig(AuthUIConfig.getAuthUIConfig(activity))
        authHelper.getLoginToken(activity, 5000)
    }
}
