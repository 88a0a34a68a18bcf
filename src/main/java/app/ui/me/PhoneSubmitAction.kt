/*
 * Handles a phone-number submit as a zero-argument function object that carries everything it
 * needs as constructor properties. Invoking it checks the number and either passes it to onSubmit
 * or shows a toast. The mode value only picks the toast style: centred for 0 and the default toast
 * for any other value.
 */
package app.ui.me

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zennovo.velnolix.common.util.isValidPhoneNumber
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.common.utils.toastOnUi
import androidx.activity.ComponentActivity
import kotlin.jvm.internal.Lambda

class PhoneSubmitAction(
    val phoneLoginMode: Boolean,
    val keyboardController: SoftwareKeyboardController?,
    val phoneNumber: String,
    val onSubmit: (String) -> Unit,
    val context: ComponentActivity,
    val agreementChecked: MutableState<Boolean>,
    val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // In phone login mode the keyboard is hidden before validating, whether or not the
                // number passes, and the agreement flag is not consulted.
                if (phoneLoginMode) {
                    keyboardController?.hide()
                    if (isValidPhoneNumber(phoneNumber)) {
                        onSubmit(phoneNumber)
                    } else {
                        context.toastOnCenterUi("请输入正确的手机号码")
                    }
                } else if (phoneNumber.isEmpty()) {
                    context.toastOnCenterUi("请输入手机号码")
                } else if (agreementChecked.value == false) {
                    context.toastOnCenterUi("请先勾选并同意相关协议")
                }
            }

            else -> {
                if (phoneLoginMode) {
                    keyboardController?.hide()
                    if (isValidPhoneNumber(phoneNumber)) {
                        onSubmit(phoneNumber)
                    } else {
                        context.toastOnUi("请输入正确的手机号码")
                    }
                } else if (phoneNumber.isEmpty()) {
                    context.toastOnUi("请输入手机号码")
                } else if (agreementChecked.value == false) {
                    context.toastOnUi("请先勾选并同意相关协议")
                }
            }
        }
    }
}
