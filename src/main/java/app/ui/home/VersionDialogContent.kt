/*
 * Shows the upgrade dialog for the given version data and wires both its close and dismiss actions
 * to the same dialog state.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zennovo.velnolix.data.VersionData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import ui.basic.DialogState
import ui.dialog.home.UpgradeDialog

@Composable
fun VersionDialogContent(
    isForceUpdate: Boolean,
    versionState: VersionData,
    dialogState: DialogState,
    viewModel: MainViewModel
) {
    val currentVersion = versionState.appVersion
    val versionContent = versionState.updateContent
    // Rebuilt only when dialogState changes, not on every recomposition. The close icon hides the dialog.
    val openPickerHandler = remember(dialogState) { { dialogState.visible = false } }
    // The dismiss action also records the dismissal in the view model and, unlike close, leaves a
    // forced-update dialog open.
    UpgradeDialog(
        isGreatUpdate = isForceUpdate,
        version = currentVersion,
        upgradeContent = versionContent,
        close = openPickerHandler,
        dismissUrgencyAction = DismissUrgencyAction(isForceUpdate, dialogState, viewModel)
    )
}
