package app.ui.callback

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.navigation.PopAction
import com.tencent.imsdk.v2.V2TIMManager
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import kotlinx.coroutines.launch
import ui.basic.DialogState

/**
 * Button callback of the tips dialogs; [kind] picks the body, [first] to [third] are the objects
 * it captured. The Boolean argument (true for confirm, false for cancel) is not read.
 */
class DialogCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Boolean) -> Unit {

    /** Kind 0: the member page's agreement prompt; the callback is kept with the dialog. */
    constructor(dialog: DialogState, callback: DialogCallback, state: MutableState<*>) : this(dialog, callback, state, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Boolean) {
        when (kind) {
            0 -> {
                // Confirming the prompt ticks the agreement box and closes the dialog.
                (first as DialogState).visible = false
                (third as MutableState<Boolean>).value = true
            }
            // (dialog, NotificationViewModel, activity): deletes all official notifications.
            9 -> {
                (first as DialogState).visible = false
                val viewModel = second as NotificationViewModel
                val activity = third as ComponentActivity
                activity.lifecycleScope.launch {
                    try {
                        val body = viewModel.apiService.service.deleteOfficialMessage().body()
                        if (body?.code == "200") {
                            // The list is reloaded from the first page.
                            viewModel.refresh(15, "2")
                        } else {
                            activity.toastOnUi(body?.msg ?: "")
                        }
                    } catch (e: Exception) {
                        activity.toastOnUi(e.message ?: "")
                    }
                }
            }
            // (ChatViewModel, dialog, PopAction), kind 27: leaves the chat page.
            else -> {
                // The message listener is removed before the page is left, as on the chat page's
                // own back action.
                (second as DialogState).visible = false
                val chatViewModel = first as ChatViewModel
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatViewModel.advancedMsgListener)
                (third as PopAction).invoke()
            }
        }
    }
}
