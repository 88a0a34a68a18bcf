/*
 * Pointer-input block that waits for taps and runs a DismissDialogAction built from dialogState on
 * each one, suspending while the input scope lives.
 */
package ui.basic

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.me.DismissDialogAction

class TapDetector(private val dialogState: DialogState) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onTap = DismissDialogAction(dialogState, 9))
    }

}
