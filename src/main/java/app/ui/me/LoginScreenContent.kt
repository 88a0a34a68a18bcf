/*
 * Picks one of two login-flow screens by kind and forwards the same phone, callbacks and view
 * model to whichever screen it shows. Nothing here holds state: every call decides again from the
 * stored kind.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import ui.login.showUpdatePhoneUI
import ui.login2.VerifyCodeScreen

/**
 * onSubmit takes six untyped arguments. It is passed on unchanged, so its contract is set by the
 * screen that receives it.
 */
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
        // kind 0 shows the phone-update UI. Every other value shows the verify-code screen with the same six
        // arguments in the same order.
        when (kind) {
            0 -> showUpdatePhoneUI(
                phone,
                onBack,
                onSubmit,
                onRegister,
                onForgot,
                viewModel
            )
            else -> VerifyCodeScreen(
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
