package app.ui.me

import androidx.compose.runtime.Composable
import app.ui.login.UpdatePhoneUi
import com.zennovo.velnolix.viewmodel.login.LoginViewModel

class LoginScreenContent(
    private val phone: String,
    private val onBack: () -> Unit,
    private val onSubmit: (Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val onRegister: () -> Unit,
    private val onForgot: () -> Unit,
    private val viewModel: LoginViewModel,
    private val changedFlags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // kind 0 shows the phone-update UI. Every other value calls d_2.a with the same six
        // arguments in the same order.
        when (kind) {
            0 -> UpdatePhoneUi.showUpdatePhoneUI(
                phone,
                onBack,
                onSubmit,
                onRegister,
                onForgot,
                viewModel
            )
            else -> com.bumptech.glide.d_2.a(
                phone,
                onBack,
                onSubmit,
                onRegister,
                onForgot,
                viewModel
            )
        }
    }
}
