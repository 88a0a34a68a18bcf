/*
 * Turns an entered login code into a login request. When invoked with the code, it hides the soft
 * keyboard and builds a LoginBody from the stored phone number, the code and device details. It
 * hands that body to the login view model together with a ConfirmActionHandler for the outcome and
 * a TextStateUpdater for the error and sending states.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

//登录验证码回调
class LoginCodeCallback() :(String) -> Unit {
    private var keyboardController: SoftwareKeyboardController? = null
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var context: Context
    private lateinit var phoneNumber :String
    private lateinit var onSuccess: (String, String?, String?, String?, Int, String) -> Unit
    private lateinit var onFailure:()->Unit
    private lateinit var sendingState:MutableState<Boolean>
    private lateinit var errorState:MutableState<String>


    /**
     * Fills every lateinit field; with the empty constructor instead, invoke would throw on its
     * first read. keyboardController may be null, in which case hiding the keyboard is skipped.
     */
    constructor(
        keyboardController: SoftwareKeyboardController?,
        loginViewModel: LoginViewModel,
        context: Context,
        phoneNumber :String,
        onSuccess: (String, String?, String?, String?, Int, String) -> Unit,
        onFailure:()->Unit,
        sendingState:MutableState<Boolean>,
        errorState:MutableState<String>,) : this() {
        this.keyboardController=keyboardController
        this.loginViewModel=loginViewModel
        this.context=context
        this.phoneNumber=phoneNumber
        this.onSuccess=onSuccess
        this.onFailure=onFailure
        this.sendingState=sendingState
        this.errorState=errorState
    }

    /**
     * Each call sends its own login request, so submitting the same code twice issues two logins.
     */
    override fun invoke(code: String) {
        keyboardController?.hide()
        // Arguments are positional and must follow LoginBody's constructor order. The device ID
        // comes from the singleton's getUniqueDeviceId, and the device name and version come from
        // SystemUtils.
        val loginRequest = LoginBody(
            phoneNumber,
            null,
            code,
            1,
            Singleton.getInstance().getUniqueDeviceId(context),
            SystemUtils.deviceName(),
            null,
            null,
            1,
            SystemUtils.deviceVersion(),
            "OPPO",
        )
        // The entered code and the phone number also reach ConfirmActionHandler, and sending and
        // error state are handed to TextStateUpdater (which holds them as nullable states).
        @Suppress("UNCHECKED_CAST")
        loginViewModel.login(context, loginRequest,ConfirmActionHandler(onSuccess,phoneNumber,code,onFailure,0), TextStateUpdater(errorState as MutableState<String?>,sendingState as MutableState<Boolean?>,0))
    }


}
