/*
 * Lays out a consent dialog at a fixed fraction of the screen width and shares one boolean flag
 * between the dialog content and a side-effect job. The flag starts false. ConsentDialogContent
 * and SaveTeenagerDialogFlagJob both receive the same MutableState, so a change made by either one
 * is seen by the other.
 */
package ui.dialog.home

import app.ui.home.ProfileConstraints
import app.ui.me.BindAccountActionRunner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

@Composable
fun TeenagerProtectDialog(
    actionRunner: BindAccountActionRunner,
    constraints: ProfileConstraints
) {
    val context = LocalContext.current
    val state = remember { mutableStateOf(false) }
    // Keying on the flag's current value cancels the running job and starts a new one whenever the
    // flag flips, and on first composition it runs once with false.
    LaunchedEffect(unwrapBoolean(state)) {
        SaveTeenagerDialogFlagJob(context, state).invoke(this)
    }
    // Dialog width is 269/360 of the screen width
    val width = SystemUtils.screenWidthPx(context) * 269 / 360f
    // On a 1080 px wide screen the width is 1080 * 269 / 360 = 807 px, which pxToDp then turns
    // into dp.
    ConstraintLayout(
        modifier = Modifier
            .width(width.pxToDp())
            .clickable(enabled = false) {}
    ) {
        // The content lays itself out on this layout's scope; it needs no step state or helper
        // callback of its own here.
        ConsentDialogContent(remember { mutableStateOf(Unit) }, this, {}, actionRunner, constraints, state)
    }
}

/**
 * Reading value during composition subscribes the caller to the state, so the caller recomposes
 * when the flag changes.
 */
fun unwrapBoolean(state: MutableState<Boolean>): Boolean = state.value
