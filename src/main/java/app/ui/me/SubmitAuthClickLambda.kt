package app.ui.me

import android.content.Context
import androidx.compose.runtime.State
import app.nav.AppUiState
import app.navigation.PopAction
import app.wallet.RealAuthSubmitCoroutine
import app.wallet.RealAuthUiState
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submit button of the real-person auth screen: sends the uploaded face photo (or, when none was
 * picked, the login avatar) for the reality check; the returned auth data starts the face
 * verification through FaceVerifyResultHandler.
 */
class SubmitAuthClickLambda(
    private val uiState: State<RealAuthUiState>,
    private val appUiState: AppUiState?,
    private val viewModel: RealAuthViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val popAction: PopAction,
) : () -> Unit {
    override fun invoke() {
        val fileUrl = uiState.value.avatarUrl ?: appUiState?.currentLoginData()?.avatar.orEmpty()
        scope.launch {
            RealAuthSubmitCoroutine(viewModel, fileUrl, FaceVerifyResultHandler(viewModel, context, scope, popAction))()
        }
    }
}
