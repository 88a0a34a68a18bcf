package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.dialog.CommonTipsDialog
import com.zennovo.velnolix.R
import ui.basic.DialogState

/**
 * The notice shown once a sex is picked on the add-user-info screen: the choice is final. [kind]
 * is the sex not chosen (0 after choosing 1, 1 after choosing 0); both show the same notice, and
 * its one button closes [dialogState].
 */
class GenderDialogLambda(private val dialogState: DialogState, private val kind: Int) {
    @Composable
    operator fun invoke() {
        val onDismiss = remember(dialogState) { DismissLambda(dialogState, 4) }
        CommonTipsDialog.drawTipsDialog(
            stringResource(R.string.gender_tips_title),
            message = stringResource(R.string.gender_tips_message),
            confirmText = stringResource(R.string.gender_tips_confirm),
            onDismiss = onDismiss,
        )
    }
}
