package app.captcha

import com.zennovo.verificationcode.widget.DragImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The captcha dialog's slider listener: hands where the piece was dropped, with the puzzle's token,
 * to the dialog's listener (the server checks it when the SMS code is requested), then closes the
 * dialog.
 */
class CaptchaDragListener(
    private val dialog: CaptchaDialog,
    private val scope: CoroutineScope,
) : DragImageView.DragListenner {
    override fun onDrag(position: Double) {
        val point = String.format(Locale.US, "{\"x\":%.1f,\"y\":5.0}", position)
        dialog.windowHelper?.onCaptchaVerified(point, dialog.token ?: "")
        scope.launch { dismissDelayed(dialog) }
    }
}
