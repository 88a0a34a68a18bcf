package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ui.basic.AsyncImage
import ui.basic.TopCenterAppBar
import ui.dialog.edit.EditInfoDialog

/**
 * This class runs HelpFeedbackImageText with the captured values, in constructor order.
 */
class PrivilegeItemLambda(
    private val initialValue: Int,
    private val onClick: String,
    private val style: Modifier,
    private val modifier: Function0<Unit>,
    private val first: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        HelpFeedbackImageText(
            initialValue,
            onClick,
            style,
            modifier,
            composer,
            updateChangedFlags(first or 1),
        )
    }
}

class TopCenterAppBarLambda(
    private val subtitle: String,
    private val style: TextStyle,
    private val action: Function0<Unit>,
    private val first: Int,
    private val initialValue: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The value after the flags, initialValue, is passed unchanged. Only first gets bit 0 set.
        TopCenterAppBar(
            subtitle,
            style,
            action,
            composer,
            updateChangedFlags(first or 1),
            initialValue,
        )
    }
}

class AsyncImageLambda(
    private val subtitle: Modifier,
    private val onClick: String,
    private val action: Int?,
    private val first: Int,
    private val initialValue: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The value after the flags, initialValue, is passed as-is. The flags are rebuilt from
        // first.
        AsyncImage(
            subtitle,
            onClick,
            action,
            composer,
            updateChangedFlags(first or 1),
            initialValue,
        )
    }
}

/**
 * In this class the flags live in initialValue, and first is an ordinary argument.
 */
class EditInfoDialogLambda(
    private val onDismissRequest: String,
    private val first: Int,
    private val onConfirm: (Any?) -> Unit,
    private val action: Function0<Unit>,
    private val initialValue: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The flags come from initialValue, not first. Keep the two apart when editing the fields.
        EditInfoDialog(
            onDismissRequest,
            first,
            onConfirm,
            action,
            composer,
            updateChangedFlags(initialValue or 1),
        )
    }
}
