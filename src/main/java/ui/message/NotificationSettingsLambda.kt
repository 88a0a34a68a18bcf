package ui.message

import androidx.activity.ComponentActivity
import com.zennovo.velnolix.common.utils.openNotificationSettings
import ui.basic.DialogState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer

// fn 0 opens the notification settings and hides the dialog; fn 1 shows the dialog.
class NotificationSettingsLambda private constructor(
    val fn: Int,
    val state: DialogState,
    val ctx: ComponentActivity
) : () -> Unit{
    /**
     * Only argument order picks the action: (ctx, state) builds fn 0, (state, ctx) builds fn 1.
     */
    constructor(ctx: ComponentActivity, state: DialogState): this(0, state, ctx)
    constructor(state: DialogState, ctx: ComponentActivity): this(1, state, ctx)

    override fun invoke() {
        when(fn){
            0-> {
                // Opens settings, then hides the dialog.
                openNotificationSettings(ctx)
                state.visible = false
            }
            // The dialog content gets the same state and activity.
            else-> state.show(true, true) {
                ContentLambda(7, state, ctx)(this, currentComposer, 0)
            }
        }
    }
}
