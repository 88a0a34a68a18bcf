/*
 * Suspends for one second, then resets the puzzle view and closes the dialog.
 */
package app.captcha

import kotlinx.coroutines.delay

suspend fun dismissDelayed(dialog: CaptchaDialog) {
    delay(1000)
    dialog.dragView.reset()
    dialog.dismiss()
}
