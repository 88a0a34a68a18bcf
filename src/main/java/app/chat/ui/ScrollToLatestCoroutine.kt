package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.flow.internal.EditState
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ScrollToLatestCoroutine(
    private val listState: LazyListState,
    private val viewModel: ChatViewModel,
    private val uiState: State<EditUiState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null data or a cleared flag means no new message arrived, so the list is not scrolled.
        val listData = uiState.value.data as ListOtherData?
        if (listData == null || !listData.updateMessage) return
        // The scroll happens before the flag is cleared. A later run then sees updateMessage false
        // and returns early until another update sets it.
        listState.scrollToItem(0)
        // Clear the update flag while keeping the user info and common message data.
        viewModel.uiStateFlow.update { state: EditState ->
            val userInfo = viewModel.uiState.value.data as ListOtherData?
            state.copy(
                data = ListOtherData(
                    userInfoData = userInfo?.userInfoData,
                    updateMessage = false,
                    commonMessageData = (viewModel.uiState.value.data as ListOtherData?)?.commonMessageData,
                ),
            )
        }
    }
}
