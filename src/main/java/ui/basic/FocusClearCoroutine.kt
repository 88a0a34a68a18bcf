/*
 * Coroutine body that clears focus through the focus manager only while the display state is
 * visible, and otherwise does nothing.
 */
package ui.basic

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

class FocusClearCoroutine(
	val state: DisplayState,
	val focusManager: FocusManager,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		if (state.visible) {
			focusManager.clearFocus()
		}
	}
}
