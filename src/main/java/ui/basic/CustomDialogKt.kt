/*
 * Draws a dialog from a DisplayState as two layers, a background and a content column, that both
 * animate in and out with the state's visible flag. It first finds a window, the hosting dialog's
 * if there is one and otherwise the nearest Activity's, and pairs it with the view in a remembered
 * WindowController. Two effects keyed on visible rerun on every show and hide. One runs
 * ColorUpdateCoroutine with the controller, and the other runs FocusClearCoroutine with the focus
 * manager.
 */
package ui.basic

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import animation.TransitionAnimations
import app.window.ScrimDefaults
import app.window.WindowController

/**
 * Reading this local without a provider gives BackRefreshEffect.DEFAULT_ITEM() cast to
 * DisplayState.
 */
val LocalDialogWindow = compositionLocalOf { BackRefreshEffect.DEFAULT_ITEM() as DisplayState }

@Composable
fun CustomDialog(modifier: Modifier, state: DisplayState, background: Color, color: Color){
    val focusManager = LocalFocusManager.current
    val colorFunction = ScrimDefaults.colorFunction
    val view = LocalView.current
    // Prefer the hosting dialog's window, else fall back to the activity's window
    var dialogWindow = (view.parent as? DialogWindowProvider)?.window

    if (dialogWindow == null) {
        var context: Context = view.context
        // Walks down the ContextWrapper chain until it reaches an Activity; if there is none,
        // dialogWindow stays null and the controller is built with null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                dialogWindow = context.window
                break
            }
            context = context.baseContext
        }
    }
    // Keyed on both view and window, so the controller is rebuilt only when one of them changes,
    // not on every recomposition.
    val windowController = remember(view, dialogWindow) { WindowController(view, dialogWindow) }

    // Only the visible key restarts this effect; a fresh ColorUpdateCoroutine made on a later
    // recomposition with the same key is not launched.
    LaunchedEffect(state.visible, ColorUpdateCoroutine(state, windowController))

    AnimatedVisibility(
        visible = state.visible,
        enter = TransitionAnimations.enterTransition(),
        exit = TransitionAnimations.exitTransition(),
    ){
        // Both layers use the same visibility and transitions, so background and content enter and
        // leave together; only the content layer gets the modifier.
        DialogBackground(state, 0, background).invoke(this, currentComposer, 0)
    }

    AnimatedVisibility(
        visible = state.visible,
        modifier = modifier,
        enter = TransitionAnimations.enterTransition(),
        exit = TransitionAnimations.exitTransition()
    ) {
        DialogColumn(state).invoke(this, currentComposer, 0)
    }

    // Uses the same key as the color effect, so focus is cleared again on each change of visible.
    LaunchedEffect(state.visible, FocusClearCoroutine(state, focusManager))
}
