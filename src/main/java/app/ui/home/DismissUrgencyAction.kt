package app.ui.home

import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import kotlinx.coroutines.flow.update

/**
 * A forced update keeps the dialog open, but the dismissed flag is set in every case.
 */
fun DismissUrgencyAction(
    isForceUpdate: Boolean,
    dialogState: DialogState,
    viewModel: MainViewModel
): () -> Unit = { if(!isForceUpdate) dialogState.setVisible(false);viewModel.uiState.update { it.copy(isUpdateDialogDismissed = true) } ;Unit }
