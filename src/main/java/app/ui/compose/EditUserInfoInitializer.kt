package app.ui.compose

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity
import app.user.EditUserInfoUiState
import app.user.loadLocationWork

/**
 * Suspend block given a coroutine scope. It starts the location load only when the lists are not
 * loaded yet.
 */
class EditUserInfoInitializer(
    private val viewModel: EditUserInfoViewModel,
    val context: ComponentActivity,
    private val uiState: State<EditUserInfoUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.locationList == null) {
            // Launched in viewModelScope, not the passed scope, so the load outlives the caller's
            // scope and invoke returns without waiting for it.
            viewModel.viewModelScope.launch { loadLocationWork(viewModel, context) }
        }
    }
}
