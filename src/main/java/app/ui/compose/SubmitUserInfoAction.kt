/*
 * Builds a login body from the entered account fields plus device details, then launches the
 * submit coroutine in the view model's scope. Any string the coroutine reports has null turned to
 * empty and goes into a TextStateUpdater over the input and result states. onDone is wrapped in a
 * CallbackAction for the coroutine to call.
 */
package app.ui.compose

import androidx.activity.ComponentActivity
import app.ui.me.TextStateUpdater
import androidx.compose.runtime.MutableState
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.LoginBody
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import app.user.LoginSubmitCoroutine
import ui.message.CallbackAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitUserInfoAction(
    private val viewModel: AddUserInfoViewModel,
    private val context: ComponentActivity,
    private val accountName: String,
    private val password: String,
    private val phone: String,
    private val userType: Int,
    private val nickname: String,
    private val remark: String,
    private val onDone: () -> Unit,
    private val inputState: MutableState<String?>,
    private val resultState: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        // The device id is looked up again on every submit.
        val deviceBody = Singleton.getInstance().getUniqueDeviceId(context)
        // Positional arguments must follow the order of LoginBody's constructor. The 1 and the
        // final string are fixed values, not user input.
        val body = LoginBody(
            accountName,
            password,
            phone,
            userType,
            deviceBody,
            SystemUtils.deviceName(),
            nickname,
            remark,
            1,
            SystemUtils.deviceVersion(),
            "OPPO"
        )
        val onDoneCallback = CallbackAction(15, onDone)
        val assignUpdater = TextStateUpdater(inputState, resultState, 1)
        val loginSubmitCoroutine = LoginSubmitCoroutine(context, { assignUpdater(it.orEmpty()) }, viewModel, body, onDoneCallback)
        // Launching in viewModelScope ties the work to the view model's lifetime rather than to
        // the composition that fired the action.
        viewModel.viewModelScope.launch { loginSubmitCoroutine.run() }
    }
}
