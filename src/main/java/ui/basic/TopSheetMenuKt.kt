/*
 * Shows a top sheet over a scrim, both driven by the same AppBarState visibility flag. The scrim
 * fades in and out over the full area. The sheet uses the caller's modifier and the color given as
 * a Long, and it slides in from above.
 */
package ui.basic

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager

/**
 * This provides a fresh AppBarState when no value is supplied higher in the tree.
 */
val LocalTopSheetState = compositionLocalOf { AppBarState() }

@Composable
fun TopSheetMenu(
    modifier: Modifier,
    state: AppBarState,
    backgroundColor: Long
) {
    val focusManager = LocalFocusManager.current
    val enterFade = fadeIn()
    val exitFade = fadeOut()
    val enterSlide = slideInVertically { -it }
    // Using -it offsets the sheet by its full height, so it enters from above the top edge and
    // leaves past it.
    val exitSlide = slideOutVertically { -it }
    AnimatedVisibility(state.isVisible.value, enter = enterFade, exit = exitFade, content = { TopSheetMenuContent(state)(this) }) //scrim
    AnimatedVisibility(state.isVisible.value,
        modifier = modifier,
        enter = enterSlide,
        exit = exitSlide,
        content = { TopSheetContent(Color(backgroundColor), state)(this) })
}
