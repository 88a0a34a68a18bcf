package ui.dialog.edit

import androidx.compose.runtime.Composable
import app.ui.compose.TextFieldUpdater
import com.zennovo.velnolix.data.LocationData
import com.zennovo.velnolix.data.WorkData
import androidx.compose.runtime.Composer

/**
 * Kind 0 composes HometownSelectionDialog and any other kind composes WorkSelectionDialog; options
 * holds the LocationData or WorkData entries of that dialog.
 */
class DialogRecomposeLambda(val title: String, val options: List<Any>?, val onCancel: () -> Unit, val onOptionClick: TextFieldUpdater, val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> HometownSelectionDialog(this.title, this.options as List<LocationData>?, this.onCancel, this.onOptionClick)
            else -> WorkSelectionDialog(this.title, this.options as List<WorkData>?, this.onCancel, this.onOptionClick)
        }
    }
}
