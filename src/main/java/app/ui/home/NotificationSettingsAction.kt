/*
 * Backs two dialog actions, and which public constructor is used sets the kind by argument order:
 * context first gives 0, dialog first gives 1. Kind 0 calls openNotificationSettings and then
 * hides the dialog. Kind 1 shows the dialog with its content built by ContentLambda.
 */
package app.ui.home

import android.content.Context
import com.zennovo.velnolix.common.utils.openNotificationSettings
import ui.message.ContentLambda
import ui.basic.DialogState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer

class NotificationSettingsAction private constructor(
    val actionKind: Int,
    val dialogController: DialogState,
    val context: Context
) : Function0<kotlin.Unit> {
    constructor(context: Context, dialogController: DialogState) : this(0, dialogController, context)

    constructor(dialogController: DialogState, context: Context) : this(1, dialogController, context)

    override fun invoke() {
        when (actionKind) {
            0 -> {
                openNotificationSettings(context)
                dialogController.visible = false
            }

            else -> {
                val context = context
                // The dialog content invokes ContentLambda kind 7 with this dialog controller and
                // context, passing the current composer and 0 as its changed flags.
                dialogController.show(true, true) {
                    ContentLambda(7, dialogController, context)(this, currentComposer, 0)
                }
            }
        }
        return kotlin.Unit
    }
}
