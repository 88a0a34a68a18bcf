/*
 * Coroutine body that moves focus to the requester's target, then shows the software keyboard.
 */
package ui.basic

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

class KeyboardFocusCoroutine(
	val focusRequester: FocusRequester,
	val keyboardController: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		focusRequester.requestFocus()
		// With no keyboard controller, only the focus request happens.
		if (keyboardController != null) {
			keyboardController.show()
		}
	}
}
