/*
 * Routes a dialog button click by action code: 0 dismisses the dialog, and any other value reloads
 * the captcha.
 */
package app.captcha

import android.view.View

class DialogClickListener(private val dialog: CaptchaDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> dialog.dismiss()
            else -> dialog.loadCaptcha()
        }
    }
}
