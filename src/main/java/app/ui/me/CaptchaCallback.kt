/*
 * Turns a CaptchaListener result into two callbacks, each tagged with the captchaScene given at
 * construction. A token equal to "-110" calls onCancel, and any other token calls onVerify with a
 * CaptchaData. The outcome is the same whatever value mode holds.
 */
package app.ui.me

import app.captcha.CaptchaListener
import com.zennovo.velnolix.data.CaptchaData

class CaptchaCallback(private val onCancel:(String)->Unit,
                      private val captchaScene: String,
                      private val onVerify:(String,CaptchaData)->Unit,
                      private val mode:Int
) : CaptchaListener {
    override fun onCaptchaVerified(ticket: String?, token: String) {
        when(mode){
            0 -> {
                if ("-110" == token) {
                    // token 为 -110 时走取消回调
                    onCancel(captchaScene)
                } else {
                    // A null ticket becomes an empty pointJson, so CaptchaData always gets a
                    // non-null string, and the token passes through unchanged.
                    onVerify(captchaScene,CaptchaData(pointJson = ticket.orEmpty(), token = token))
                }
            }
            else -> {
                if ("-110" == token) {
                    onCancel(captchaScene)
                } else {
                    onVerify(captchaScene,CaptchaData(pointJson = ticket.orEmpty(), token = token))
                }
            }
        }
    }
}
