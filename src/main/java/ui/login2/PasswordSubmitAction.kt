/*
 * Hides the soft keyboard, wraps the fixed account and the submitted password with device details
 * in a LoginBody, and hands it to the view model's login. The results go to a ConfirmActionHandler
 * built from onSuccess, account, password and onComplete, and to a TextStateUpdater holding
 * errorState and loading.
 */
package ui.login2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.me.ConfirmActionHandler
import app.ui.me.TextStateUpdater
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

/**
 * Implementing (String) -> Unit lets an instance be passed wherever a plain password callback is
 * expected.
 */
class PasswordSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: LoginViewModel,
    private val context: Context,
    private val account: String,
    private val onSuccess: (String, String?, String?, String?, Int, String) -> Unit,
    private val onComplete: () -> Unit,
    private val loading: MutableState<Boolean?>,
    private val errorState: MutableState<String?>,
) : (String) -> Unit {

    override fun invoke(password: String) {
        // A null controller simply skips hiding the keyboard.
        keyboardController?.hide()

        // Only account and password vary per call; the rest is fixed or read from the device.
        val body = LoginBody(
            account,
            password,
            null,
            2,
            Singleton.getInstance().getUniqueDeviceId(context),
            SystemUtils.deviceName(),
            null,
            null,
            1,
            SystemUtils.deviceVersion(),
            "OPPO",
        )

        viewModel.login(
            context,
            body,
            ConfirmActionHandler(onSuccess, account, password, onComplete, 1),
            TextStateUpdater(errorState, loading, 1),
        )
    }
}
