package app.ui.compose

import ui.basic.ContentVisibilityState
import ui.basic.DisplayState

/**
 * Dismiss callback of the sheets and dialogs: every kind hides the holder it was built with, a
 * bottom sheet's [ContentVisibilityState] or a dialog's [DisplayState]. The kind only tells the
 * call sites apart.
 */
class DismissLambda(private val holder: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (holder) {
            is ContentVisibilityState -> holder.setVisible(false)
            is DisplayState -> holder.visible = false
        }
    }
}
