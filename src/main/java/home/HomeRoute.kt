package home

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.me.PhoneSubmitAction
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import ui.login2.LoginContent
import ui.login2.MutableStateFactory
import ui.login2.SendCodeAction
import ui.login2.VerifyCodeAction

/**
 * The Phone/{isCanBack} route: phone number and agreement on LoginContent. "Get code" checks the
 * number, shows the slider captcha and sends the SMS code; a sent code opens [onVerifyCode], an
 * account that signs in with its password (the captcha's answer or the send's account type) opens
 * the password page.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeRoute(
    isCanBack: Boolean,
    onOpenWeb: (String) -> Unit,
    onPasswordInput: (String) -> Unit,
    onVerifyCode: (String) -> Unit,
    onBack: () -> Unit,
    onPasswordLogin: (String) -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = context as ComponentActivity
    val keyboardController = LocalSoftwareKeyboardController.current
    val agreePrivacy = rememberSaveable { MutableStateFactory.EMPTY_FLAG_STATE() as MutableState<Boolean> }
    val phoneNumber = remember { MutableStateFactory.EMPTY_TEXT_STATE() as MutableState<TextFieldValue> }
    val phone = phoneNumber.value.text
    val sendCode = SendCodeAction(activity, viewModel, onPasswordInput, VerifyCodeAction(viewModel, activity, onVerifyCode, onPasswordLogin))
    // With an empty number or the agreement unchecked the action only says what is missing.
    val onGetCode = PhoneSubmitAction(
        phone.isNotEmpty() && agreePrivacy.value, keyboardController, phone, sendCode, activity, agreePrivacy, 0
    )
    LoginContent(isCanBack, onBack, context, phoneNumber, onGetCode, agreePrivacy, keyboardController, onOpenWeb)
}
