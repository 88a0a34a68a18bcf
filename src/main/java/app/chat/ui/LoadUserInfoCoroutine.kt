/*
 * A suspend block that calls viewModel.restart(20, userId) only when the current state has no user
 * info yet.
 */
package app.chat.ui

import androidx.compose.runtime.State
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope

class LoadUserInfoCoroutine(
    private val viewModel: ChatViewModel,
    private val userId: String,
    private val uiState: State<EditUiState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null data object counts as missing user info, so it also triggers the restart.
        if ((uiState.value.data as ListOtherData?)?.userInfoData == null) {
            viewModel.restart(20, userId)
        }
    }
}
