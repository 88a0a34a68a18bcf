package app.chat

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel

/**
 * Runs after moveOut has taken targetId off the blacklist: the chat page's user info is loaded
 * again, so its blacklist status is current, and the removal is confirmed with a toast.
 */
suspend fun onRelieved(context: Context, viewModel: ChatMoreViewModel, targetId: String) {
    viewModel.getUserInfo(targetId)
    context.toastOnUi("移出成功")
}
