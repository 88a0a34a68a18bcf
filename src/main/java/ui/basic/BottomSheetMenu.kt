/*
 * Draws a bottom sheet from a shared ContentVisibilityState with two parts driven by the same
 * visible flag: a full-screen tinted overlay that fades, and a content column that slides. The
 * overlay passes the state to TapGestureHandler and to a back handler. The sheet body comes from
 * the state's content slot. Both slide offsets use AppStateHolder.INT_VALUE, which returns the
 * full height unchanged, so the sheet enters from and exits to one full height below its resting
 * place.
 */
package ui.basic

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import app.ui.compose.DismissLambda
import com.zennovo.velnolix.common.util.top

/**
 * The default is a fresh ContentVisibilityState from BackRefreshEffect kind 0, and the cast holds
 * because that kind always returns one.
 */
val LocalSheetState = compositionLocalOf { BackRefreshEffect.DEFAULT_STATE() as ContentVisibilityState }

/**
 * BottomSheetMenu: Displays a bottom sheet menu with a background overlay.
 *
 * @param modifier Modifier for the bottom sheet layout.
 * @param state Sheet state (visibility, overlay color and sheet content).
 * @param backgroundColor Background color of the sheet content.
 */
@Composable
fun BottomSheetMenu(
    modifier: Modifier, state: ContentVisibilityState,
    backgroundColor: Color
) {
    val focusManager: FocusManager = LocalFocusManager.current
    // Both AnimatedVisibility blocks read this same value, so the overlay and the sheet appear and
    // disappear together.
    val visible = state.visible

    // Show full-screen overlay while the sheet is visible.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Handle back presses while the overlay is shown
        val onDismiss = remember(state) { DismissLambda(state, 14) }
        // The handler is registered inside the overlay's AnimatedVisibility, so it exists only
        // while the overlay is composed, which includes its exit fade.
        BackHandler(onBack = onDismiss)
        // The pointerInput block is keyed on Unit, so one gesture handler lasts for the whole life
        // of the overlay, while the tint is read from the state on each recomposition.
        Spacer(
            modifier = Modifier
                .pointerInput(Unit) { TapGestureHandler(state) }
                .background(state.backgroundColor.value)
                .fillMaxSize()
        )
    }

    // Show sheet content with a sliding transition.
    AnimatedVisibility(
        visible = visible.value,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = AppStateHolder.INT_VALUE),
        exit = slideOutVertically(targetOffsetY = AppStateHolder.INT_VALUE_ALT),
    ) {
        // The clip is applied before the background, so the fill is drawn inside the shape rounded
        // only at the top. The inset padding keeps the content clear of side system bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal))
                .clip(ShapeDefaults.ExtraLarge.top())
                .background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The content lambda runs in this ColumnScope, so it can use column-only modifiers.
            state.content.value(this)
        }
    }
}
