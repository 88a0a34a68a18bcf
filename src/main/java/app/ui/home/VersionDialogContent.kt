package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zennovo.velnolix.data.VersionData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import app.ui.me.openPickerHandler
import app.ui.dialog.home.UpgradeDialogContent

@Composable
fun VersionDialogContent(
    isForceUpdate: Boolean,
    versionState: VersionData,
    dialogState: DialogState,
    viewModel: MainViewModel
) {
    val currentVersion = versionState.appVersion
    val versionContent = versionState.updateContent
    // Rebuilt only when dialogState changes, not on every recomposition.
    val openPickerHandler = remember(dialogState) { openPickerHandler(dialogState) }
    // The dismiss lambda is created on each composition. It hides the dialog only when the update
    // is not forced, and it always marks the update dialog as dismissed.
    UpgradeDialogContent(
        isForceUpdate = isForceUpdate,
        currentVersion = currentVersion,
        versionContent = versionContent,
        downloadApp = openPickerHandler,
        dismiss = DismissUrgencyAction(isForceUpdate, dialogState, viewModel)
    )
}
