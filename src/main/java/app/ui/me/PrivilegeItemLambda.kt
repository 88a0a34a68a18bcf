/*
 * Applies the same store-now, call-later pattern to a help image with text, a top app bar, an
 * async image and an edit dialog. Constructor values are kept in private fields, and each
 * composable invoke passes them to one target in the order that target expects.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ui.basic.AsyncImage
import ui.basic.TopCenterAppBar
import ui.dialog.edit.EditInfoDialog
import androidx.compose.runtime.Composer

class PrivilegeItemLambda(
    private val initialValue: Int,
    private val onClick: String,
    private val style: Modifier,
    private val modifier: Function0<Unit>,
    private val first: Int,
) {
    @Composable
    operator fun invoke() {
        // initialValue goes first, followed by the text, the modifier and the click callback.
        HelpFeedbackImageText(
            initialValue,
            onClick,
            style,
            modifier,
        )
    }
}

class TopCenterAppBarLambda(
    private val subtitle: String,
    private val style: TextStyle,
    private val action: Function0<Unit>,
    private val first: Int,
    private val initialValue: Int,
) {
    @Composable
    operator fun invoke() {
        TopCenterAppBar(
            subtitle,
            style,
            action,
        )
    }
}

class AsyncImageLambda(
    private val subtitle: Modifier,
    private val onClick: String,
    private val action: Int?,
    private val first: Int,
    private val initialValue: Int,
) {
    @Composable
    operator fun invoke() {
        // A null action is forwarded as is.
        AsyncImage(
            subtitle,
            onClick,
            action,
        )
    }
}

/**
 * In this class first is an ordinary argument (the maximum length).
 */
class EditInfoDialogLambda(
    private val onDismissRequest: String,
    private val first: Int,
    private val onConfirm: (Any?) -> Unit,
    private val action: Function0<Unit>,
    private val initialValue: Int,
) {
    @Composable
    operator fun invoke() {
        // first is placed between the text and the confirm callback to match EditInfoDialog. Any
        // reordering of the constructor parameters must keep this call in step.
        EditInfoDialog(
            onDismissRequest,
            first,
            onConfirm,
            action,
        )
    }
}
