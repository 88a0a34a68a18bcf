/*
 * Suspends for 100 ms, requests focus through the requester, waits another 100 ms, then shows the
 * keyboard if a controller was given.
 */
package app.chat.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

internal suspend fun FocusKeyboardCoroutine(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    delay(100)
    focusRequester.requestFocus()
    delay(100)
    keyboardController?.show()
}
