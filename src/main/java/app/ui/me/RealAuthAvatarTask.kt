/*
 * A no-argument callback whose caseIndex picks one of two ways to submit the real-name
 * verification screen. Both take the avatar URL from the UI state, fall back to the logged-in
 * user's avatar, and do nothing if neither exists. Case 0 launches RealAuthSubmitCoroutine with a
 * FaceVerifyResultHandler that wraps onSuccess; any other index also needs authPath and launches
 * FieldUpdateCoroutine.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.navigation.PopAction
import app.nav.AppUiState
import app.wallet.FieldUpdateCoroutine
import app.wallet.RealAuthSubmitCoroutine
import app.wallet.RealAuthUiState
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 实名认证页面的提交回调，由 caseIndex 选择提交方式。
 */
class RealAuthAvatarTask(
    private val uiState: State<RealAuthUiState>,
    private val userRepository: AppUiState,
    private val viewModel: RealAuthViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onSuccess: () -> Unit,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val avatarUrl = (uiState.value as RealAuthUiState).avatarUrl ?: userRepository.currentLoginData()?.avatar
                if (avatarUrl != null) {
                    // onSuccess must be a PopAction here, or the cast throws ClassCastException.
                    val uploadCallback = FaceVerifyResultHandler(viewModel, context, scope, onSuccess as PopAction)

                    // Work in viewModelScope is cancelled when the ViewModel is cleared, not when
                    // the caller's scope ends.
                    viewModel.viewModelScope.launch {
                        RealAuthSubmitCoroutine(viewModel, avatarUrl, uploadCallback)()
                    }
                }
            }
            else -> {
                val avatarUrl = (uiState.value as RealAuthUiState).avatarUrl ?: userRepository.currentLoginData()?.avatar
                if (avatarUrl != null) {
                    val certPath = (uiState.value as RealAuthUiState).authPath
                    // If authPath is null, nothing is submitted and onSuccess is not called.
                    if (certPath != null) {
                        // onSuccess runs once the server accepts the review request.
                        viewModel.viewModelScope.launch {
                            FieldUpdateCoroutine(viewModel, avatarUrl, certPath) { onSuccess() }()
                        }
                    }
                }
            }
        }
    }
}
