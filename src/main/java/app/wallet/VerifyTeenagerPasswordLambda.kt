/*
 * Checks an entered password against the value saved under teenager_password after it passes
 * through CryptoUtils.decrypt; a match sets soundEnabled true.
 */
package app.wallet

import com.velnolix.common.basic.getStringValue
import com.zennovo.velnolix.common.utils.CryptoUtils
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class VerifyTeenagerPasswordLambda(
    private val model: MySettingViewModel,
    private val password: String
) {
    suspend operator fun invoke() {
        val passwords = getStringValue(model.context, "teenager_password", "")
        val code = CryptoUtils.decrypt(passwords.first().toString())
        if (password == code) {
            model.soundEnabled.value = true
        } else {
            // On a mismatch, a toast asks for re-entry, teenagerPassword in state is reset to an
            // empty string, and cacheBytes takes the current time, which gives it a new value on
            // each failure.
            model.context.toastOnCenterUi("输入的密码不正确，请重新输入")
            model.state.update {
                it.copy(teenagerPassword = "")
            }
            model.cacheBytes.longValue = System.currentTimeMillis()
        }
    }
}
