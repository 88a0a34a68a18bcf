package app.ui.me

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import ui.basic.LocalNavController
import ui.login2.SendCodeAction
import ui.login2.VerifyCodeAction

/**
 * The change-phone page's second step, once the bound phone is verified: the new number and the
 * agreement, then, as on the login page, the slider captcha and the code sent to the new number,
 * which VerifyCode/{phone} signs in with (login type 1); the signed-in account then takes the new
 * number. The app bar goes back through [onBack].
 */
@Composable
fun InputNewPhoneStep(viewModel: LoginViewModel, onBack: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    val routes = LocalNavController.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val agreed = rememberSaveable { mutableStateOf(false) }
    val input = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    val phone = input.value.text
    val sendCode = SendCodeAction(activity, viewModel, {}, VerifyCodeAction(viewModel, activity, { routes.loginRoute(it) }, {}))
    val codeSender = PhoneSubmitAction(phone.isNotEmpty() && agreed.value, keyboardController, phone, sendCode, activity, agreed, 0)
    InputNewPhoneContent(activity, input, codeSender, agreed, keyboardController, { routes.hotRoute(it) }, onBack)
}
