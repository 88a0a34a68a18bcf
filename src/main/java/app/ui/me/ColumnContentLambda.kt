package app.ui.me

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.dialog.CommonTipsDialog
import com.zennovo.velnolix.R
import ui.basic.DialogState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Column content that shows the tips dialog for the wallet buy screen (kind 0) or the VIP buy dialog (kind 1).
class ColumnContentLambda private constructor(
    private val kind: Int,
    private val state: DialogState,
    private val openState: MutableState<Boolean>
) {
    /**
     * The Int is ignored. Choosing this overload is what selects kind 0.
     */
    constructor(openState: MutableState<Boolean>, state: DialogState, @Suppress("UNUSED_PARAMETER") dummy: Int) : this(0, state, openState)
    constructor(state: DialogState, openState: MutableState<Boolean>) : this(1, state, openState)

    /**
     * Both branches run the same dialog setup. They differ only in the callback kinds: cancel
     * hides the dialog, confirm sets openState (kinds 0 and 5 of ToggleStateLambda) and hides it.
     */
    @Composable
    operator fun invoke(columScope: ColumnScope) {
        val title = stringResource(2131755598)
        val positiveTxt = stringResource(2131755597)
        val negativeTxt = stringResource(2131755595)
        val orientation = Orientation.Vertical
        // The dialog's content is the agreement line that the buy screens show under their pay
        // button.
        val content: @Composable () -> Unit = {
            Text(
                stringResource(R.string.text_tips_sign_agreement) + stringResource(R.string.text_sign_agreement),
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
        when (kind) {
            0 -> {
                // The dismiss callback is rebuilt only when state changes; the confirm callback
                // captures both openState and state, so a change to either rebuilds it.
                val dismissCallback = remember(state) { DismissDialogAction(state, 1) }
                val confirmCallback = remember(openState, state) { ToggleStateLambda(openState, state, 0) }
                CommonTipsDialog.drawTipsDialog(
                    title = title, content = content, cancelText = negativeTxt, confirmText = positiveTxt,
                    autoDismiss = false, onCancel = dismissCallback, onConfirm = confirmCallback,
                    buttonOrientation = orientation
                )
            }
            else -> {
                // The callback kinds (14 here and 5 below) differ from kind 0's 1 and 0.
                val dismissCallback = remember(state) { DismissDialogAction(state, 14) }
                val confirmCallback = remember(openState, state) { ToggleStateLambda(openState, state, 5) }
                CommonTipsDialog.drawTipsDialog(
                    title = title, content = content, cancelText = negativeTxt, confirmText = positiveTxt,
                    autoDismiss = false, onCancel = dismissCallback, onConfirm = confirmCallback,
                    buttonOrientation = orientation
                )
            }
        }
    }
}
