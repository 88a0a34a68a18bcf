/*
 * Builds the column body of a vertical tips dialog that prompts the user to set a real avatar, and
 * picks its content and callbacks by variant. Both branches share the title, width, corner radius,
 * texts and layout. They differ only in where the dialog content comes from and in the tag, 0 or
 * 1, that they pass to PopupSheetCallback and RealAvatarConfirmAction. The returned lambda
 * captures context, model and sheetState, so those stay referenced for as long as the sheet
 * composes it.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.dialog.drawTipsDialog
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import composeWidgets.PopupSheetState

/**
 * 设置真实头像的提示弹窗内容；variant 为 0 时用于真人认证页，否则用于真人劳务认证页。
 */
fun AvatarDialogContent(
    variant: Int,
    context: Context,
    model: RealAuthViewModel,
    sheetState: PopupSheetState
): @Composable ColumnScope.() -> Unit = {
    when (variant) {
        // Only variant 0 takes this branch. Any other value, such as 1, 2 or -1, falls through to
        // the else branch and is tagged 1.
        0 -> {
            // Width is read in pixels and converted to dp on each recomposition of this branch, so
            // the dialog always gets the current screen width.
            val screenWidthDp = pxToDp(SystemUtils.screenWidthPx(context))
            // Keyed on sheetState, so the cancel callback is reused across recompositions and
            // rebuilt only when a different sheetState arrives. onConfirm below is not remembered
            // and is created anew each time.
            val onCancel = remember(sheetState) { PopupSheetCallback(sheetState, 0) }
            drawTipsDialog(
                "",
                screenWidthDp,
                content = RealPersonAuthSingletons.dialogContent,
                cornerRadius = 25.dp,
                cancelText = "\u53d6\u6d88",
                confirmText = "\u8bbe\u7f6e\u771f\u5b9e\u5934\u50cf",
                showCloseIcon = false,
                onCancel = onCancel,
                onConfirm = RealAvatarConfirmAction(0, context, model, sheetState),
                orientation = Orientation.Vertical,
                dismissOnConfirm = true
            )
        }

        else -> {
            val screenWidthDp = pxToDp(SystemUtils.screenWidthPx(context))
            // Same wiring as variant 0, but the cancel callback is tagged 1 and content comes from
            // RealPersonLabourAuthSingletons.
            val onCancel = remember(sheetState) { PopupSheetCallback(sheetState, 1) }
            drawTipsDialog(
                "",
                screenWidthDp,
                content = RealPersonLabourAuthSingletons.dialogContent,
                cornerRadius = 25.dp,
                cancelText = "\u53d6\u6d88",
                confirmText = "\u8bbe\u7f6e\u771f\u5b9e\u5934\u50cf",
                showCloseIcon = false,
                onCancel = onCancel,
                onConfirm = RealAvatarConfirmAction(1, context, model, sheetState),
                orientation = Orientation.Vertical,
                dismissOnConfirm = true
            )
        }
    }
}
