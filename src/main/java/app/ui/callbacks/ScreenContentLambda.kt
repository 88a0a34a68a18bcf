package app.ui.callbacks

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.chat.ChatMoreUiState
import app.dialog.CommonTipsDialog
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import ui.basic.DialogState

/**
 * Dialog contents shown through a DialogState; kind selects which one, and each constructor fixes
 * the kind and the slots its branch reads.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) {

    /**
     * Kind 0: the confirm shown before following a user who is on the blacklist. uiState is the
     * chat settings' state the tap came from.
     */
    constructor(
        context: Context,
        uiState: State<ChatMoreUiState>,
        viewModel: ChatMoreViewModel,
        userId: String,
        dialogState: DialogState,
    ) : this(0, dialogState, viewModel, context, userId)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            else -> {
                val dialogState = first as DialogState
                // Confirming hides the dialog and moves the user out of the blacklist
                // (DispatchLambda2 case 8); cancelling only hides it.
                val confirm = DispatchLambda2(8, dialogState, second, third, fourth)
                CommonTipsDialog.drawTipsDialog(
                    stringResource(R.string.chat_more_move_out_title),
                    message = stringResource(R.string.chat_more_move_out_tips),
                    cancelText = stringResource(R.string.cancel),
                    confirmText = stringResource(R.string.confirm),
                    onDismiss = { dialogState.visible = false },
                    onConfirm = { confirm.invoke(it) },
                )
            }
        }
    }
}
