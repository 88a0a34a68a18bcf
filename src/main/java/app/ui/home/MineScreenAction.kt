/*
 * A single callable serves two jobs, picked by actionKind, and its untyped fields are cast
 * differently for each. Kind 0 expects a Boolean argument, with counters as AppUiState and
 * dialogState as DialogState. Any other kind expects a DisposableEffectScope, with counters as a
 * LifecycleOwner and dialogState as a MineViewModel. Any mismatch throws ClassCastException.
 */
package app.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectScope
import app.events.DefaultLoad
import app.nav.AppUiState
import ui.basic.DialogState
import com.zennovo.velnolix.common.util.IMUtil
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel

class MineScreenAction(
    val actionKind: Int,
    val counters: Any,
    val dialogState: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (actionKind) {
            // Clears the IM unread count, zeroes the login state and the three counters, then
            // hides the dialog, and the call returns Unit.
            0 -> {
                p1 as Boolean
                IMUtil.cleanUnreadMessageCount()
                val state = counters as AppUiState
                state.loginState.intValue = 0
                state.counterA.intValue = 0
                state.counterB.intValue = 0
                state.counterC.intValue = 0
                val dlg = dialogState as DialogState
                dlg.visible = false
            }

            else -> {
                val `$this$DisposableEffect` = p1 as DisposableEffectScope
                val viewModel = dialogState as MineViewModel
                // Every resume refreshes the mine page, the first one included.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        viewModel.refresh(DefaultLoad, true)
                    }
                }
                val owner = counters as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                // Returns the dispose result rather than Unit. Removing the observer on dispose
                // stops the refreshes once the effect leaves composition.
                return `$this$DisposableEffect`.onDispose { owner.lifecycle.removeObserver(observer) }
            }
        }
        return kotlin.Unit
    }
}
