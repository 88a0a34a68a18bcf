/*
 * Turns a Boolean result into a toast. On success, onSuccess runs first and then the success toast
 * appears. On failure, only the retry toast is shown and onSuccess is never called. The kind value
 * changes only the wording.
 */
package app.chat.ui

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnUi

// kind 0 shows the submit messages, any other value the publish messages.
class ToastResultHandler(
    private val onSuccess: () -> Unit,
    private val context: Context,
    private val kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        when (kind) {
            0 -> {
                if (success) {
                    onSuccess()
                    context.toastOnUi("提交成功！")
                } else {
                    context.toastOnUi("提交失败，请重试！")
                }
            }
            else -> {
                if (success) {
                    onSuccess()
                    context.toastOnUi("发布成功！")
                } else {
                    context.toastOnUi("发布失败，请重试！")
                }
            }
        }
    }
}
