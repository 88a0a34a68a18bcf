package ui.dialog.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.TextFieldUpdater

/**
 * Kind 0 composes HometownSelectionContent and any other kind composes WorkSelectionDialog. The
 * lowest bit of index is set before updateChangedFlags.
 */
class DialogRecomposeLambda(val title: String, val options: List<String>, val onCancel: () -> Unit, val onOptionClick: TextFieldUpdater, val index: Int, val kind: Int) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> HometownSelectionContent(this.title, this.options, this.onCancel, this.onOptionClick, composer, updateChangedFlags(this.index or 1))
            else -> WorkSelectionDialog(this.title, this.options, this.onCancel, this.onOptionClick, composer, updateChangedFlags(this.index or 1))
        }
    }
}
