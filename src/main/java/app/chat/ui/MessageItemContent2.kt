/*
 * Renders one chat message row in a lazy list, with a layout chosen by whether the current user
 * sent the message. Each call reads the latest list from the edit state and looks up the following
 * message. It hands both to OtherUI or SelfUI, along with a PathCallback. Every row's PathCallback
 * shares one holder for the bottom sheet controller.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.internal.EditUiState
import app.gallery.BottomSheetController
import app.nav.AppUiState
import app.ui.me.DispatchLambda
import com.tencent.imsdk.v2.V2TIMMessage
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MessageItemContent2(
    private val messagesState: State<EditUiState>,
    private val viewModel: AppUiState,
    private val context: Context,
    private val onRefresh: Function0<Unit>,
    private val onMessageClick: Function1<String, Unit>,
    private val flags: Int,
    private val holder: Ref.ObjectRef<BottomSheetController?>,
    private val imageChooser: DispatchLambda,
) : Lambda<Unit>(5) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int, message: V2TIMMessage) {
        val list = messagesState.value.list
        // A next message exists only when index is below the last position. For a list of 3, index
        // 1 yields list[2], while index 2 yields null, as does any index with a null or empty
        // list.
        val nextMessage = if (index < (list?.size ?: 0) - 1 && list != null) list[index + 1] else null
        Box(
            Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
        ) {
            if (!message.isSelf) {
                OtherUI(
                    context,
                    message,
                    nextMessage as V2TIMMessage?,
                    // A tap on the sender passes on the sender's user id.
                    { onMessageClick(it.userID) },
                    PathCallback(holder, context, imageChooser, 1)
                )
            } else {
                // The DispatchAction is remembered with viewModel and onMessageClick as keys, so
                // it is rebuilt only when one of them changes. The PathCallback is built anew on
                // every recomposition.
                SelfUI(
                    context,
                    viewModel.currentLoginData(),
                    message,
                    nextMessage as V2TIMMessage?,
                    onRefresh,
                    remember(viewModel, onMessageClick) { DispatchAction(0, viewModel, onMessageClick) },
                    PathCallback(holder, context, imageChooser, 0)
                )
            }
        }
    }
}
