/*
 * An onValueChange handler for a phone field that accepts only all-digit text of at most 11
 * characters and stores it in phoneInputValue. isPhoneValid becomes true only for 11 digits
 * matching a leading 1 and then 3–9. Rejected input shows a toast and is not stored.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.common.utils.toastOnUi
import java.util.regex.Pattern

data class PhoneInputHandler(
    private val context: Context,
    private val phoneInputValue: MutableState<TextFieldValue>,
    private val isPhoneValid: MutableState<Boolean>,
    // true: 居中提示；false: 普通提示
    private val centerToast: Boolean
) : (TextFieldValue) -> Unit {
    /**
     * Any non-digit character drops the input silently. Empty text passes the all check and is
     * stored with isPhoneValid false.
     */
    override fun invoke(value: TextFieldValue) {
        // 只允许输入数字
        if (value.text.all { it.isDigit() }) {
            // For example, a 12-digit paste shows a toast and leaves phoneInputValue unchanged, so
            // the field keeps its previous text.
            if (value.text.length!!  > 11) {
                if (centerToast) {
                    context.toastOnCenterUi("手机号码最多11位")
                } else {
                    context.toastOnUi("手机号码最多11位")
                }
            } else {
                if (value.text.length == 11) {
                    val phoneNumber = value.text
                    val pattern = Pattern.compile("^1[3-9]\\d{9}$")
                    val match = pattern.matcher(phoneNumber)
                    if (match.matches()) {
                        isPhoneValid.value = true
                    } else {
                        if (centerToast) {
                            context.toastOnCenterUi("手机号码格式不正确")
                        } else {
                            context.toastOnUi("手机号码格式不正确")
                        }
                        isPhoneValid.value = false
                        // Returning skips the store, so 12345678901 (second digit 2) is rejected
                        // and the field keeps its last value.
                        return
                    }
                } else {
                    isPhoneValid.value = false
                }
                phoneInputValue.value = value
            }
        }
    }
}
