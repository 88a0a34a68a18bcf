/*
 * Receives a verified captcha, packs it into CaptchaData and starts sending the verification code.
 * Both tag branches do the same steps. They mark sending as true and reset the countdown to 60,
 * then pass the phone number and data to the stored callback. The UI states therefore change
 * before the send call begins.
 */
package app.ui.me

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.captcha.CaptchaListener
import com.zennovo.velnolix.data.CaptchaData

class  CaptchaSendCallback(callback: (String, CaptchaData) -> Any?,phoneNumber: String,sendingState:MutableState<Boolean>,countdown:MutableIntState,tag:Int) : CaptchaListener{
    private val onCaptchaSent: (String, CaptchaData) -> Any?
    private val phoneNumber :String
    private val tag:Int
    private val sendingState:MutableState<Boolean>
    private val countdown:MutableIntState
    init {
        this.onCaptchaSent=callback
        this.phoneNumber=phoneNumber
        this.sendingState=sendingState
        this.countdown=countdown
        this.tag=tag
    }

    /**
     * A null ticket becomes an empty string through orEmpty, so pointJson is never null, while the
     * token is passed on unchanged.
     */
    override fun onCaptchaVerified(ticket: String?, token: String) {

        when(tag){
            0->{
                val captchaData = CaptchaData(
                    pointJson = ticket.orEmpty(), token = token
                )

                sendingState.value = true
                // The countdown is set to 60 on every verification, so a second verification
                // restarts it from the top rather than continuing.
                countdown.intValue = 60
                onCaptchaSent(phoneNumber, captchaData)
            }
            else ->
            {
                val captchaData = CaptchaData(
                    pointJson = ticket.orEmpty(),
                    token = token
                )

                sendingState.value = true
                countdown.intValue = 60
                onCaptchaSent(phoneNumber, captchaData)
            }
        }

    }
}
