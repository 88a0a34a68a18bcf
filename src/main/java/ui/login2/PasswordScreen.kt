package ui.login2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.dialog.CommonTipsDialog
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

/**
 * The Password/{phone} route: PasswordUI signs [phone] in with the typed password. A sign-in that
 * registers the account goes on to [onRegister] (the profile step), any other to [onLoggedIn]; a
 * refusal the server explains ("-501") shows its message in a tips dialog.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PasswordScreen(
    phone: String,
    onLoggedIn: () -> Unit,
    onRegister: (String?, String?, String?, String?, Int, String?) -> Unit,
    onBack: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val password = remember { MutableStateFactory.TEXT_STATE_2() as MutableState<TextFieldValue> }
    val showError = remember { MutableStateFactory.OBJECT_STATE_2() as MutableState<Boolean?> }
    val errorText = remember { mutableStateOf<String?>(null) }
    val submit = PasswordSubmitAction(keyboardController, viewModel, context, phone, onRegister, onLoggedIn, showError, errorText)
    Box {
        PasswordUI(onBack, context, password, submit)
        val message = errorText.value
        if (showError.value == true && message != null) {
            CommonTipsDialog.drawTipsDialog(
                title = "系统提示",
                message = message,
                confirmText = "我知道了",
                onDismiss = { showError.value = false },
            )
        }
    }
}
