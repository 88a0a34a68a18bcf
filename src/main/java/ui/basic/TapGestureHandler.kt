package ui.basic

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

import app.ui.me.FlagSetterAction

/**
 * Suspends while input is collected; each tap runs FlagSetterAction(4, owner).
 */
suspend fun PointerInputScope.TapGestureHandler(owner: ContentVisibilityState) {
    detectTapGestures(onTap = FlagSetterAction(4, owner))
}
