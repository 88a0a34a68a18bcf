package ui.login2

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.CommonTipsDialog
import app.ui.me.LoginCodeCallback
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

/**
 * The VerifyCode/{phone} route: the code was sent before this page opens, so its 60 second
 * countdown runs at once; resending goes through the captcha again and restarts it. Signing in
 * with the code goes on to [onRegister] for a new account, else to [onLoggedIn]. [onExit] is the
 * exit action the graph hands this page.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VerifyCodeScreen(
    phone: String,
    onLoggedIn: () -> Unit,
    onRegister: (String?, String?, String?, String?, Int, String?) -> Unit,
    onBack: () -> Unit,
    onExit: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val keyboardController = LocalSoftwareKeyboardController.current
    val showError = remember { MutableStateFactory.FLAG_STATE_3() as MutableState<Boolean> }
    val countingDown = remember { MutableStateFactory.TRUE_FLAG_STATE() as MutableState<Boolean> }
    val phoneCode = remember { MutableStateFactory.TEXT_STATE_3() as MutableState<TextFieldValue> }
    val countdown = remember { MutableStateFactory.INT_STATE_60() as MutableIntState }
    val errorText = remember { mutableStateOf("") }
    // Restarts whenever the flag changes; leaving the page cancels it.
    LaunchedEffect(countingDown.value) {
        ResendCountdown(countingDown, countdown)
    }
    val restartCountdown: (String) -> Unit = {
        countdown.intValue = 60
        countingDown.value = true
    }
    val resend = SendCodeAction(activity, viewModel, {}, VerifyCodeAction(viewModel, activity, restartCountdown, {}))
    val login = LoginCodeCallback(keyboardController, viewModel, context, phone, onRegister, onLoggedIn, showError, errorText)
    Box {
        VerifyCodeContent(onBack, context, phone, phoneCode, countdown, resend, login)
        if (showError.value && errorText.value.isNotEmpty()) {
            CommonTipsDialog.drawTipsDialog(
                title = "系统提示",
                message = errorText.value,
                confirmText = "我知道了",
                onDismiss = { showError.value = false },
            )
        }
    }
}
