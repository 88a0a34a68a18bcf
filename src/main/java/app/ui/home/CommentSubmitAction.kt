package app.ui.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.DynamicCommentBody
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import ui.basic.ContentVisibilityState
import app.dynamic.PostCommentAction
import app.ui.compose.DynamicCommentSendLambda
import kotlinx.coroutines.launch

/**
 * Posts the comment for the given dynamic item and hands the result to the send callback.
 */
private fun CommentSubmitAction(
    listId: Int,
    data: DynamicListData,
    viewModel: DynamicViewModel,
    setExpanded: (String) -> Unit,
    dialogState: ContentVisibilityState,
    context: Context
): (String) -> Unit = { commentStr: String ->
    val commentBody = DynamicCommentBody(dynamicId = data.id.toString(), commentContent = commentStr)
    val command = DynamicCommentSendLambda(
        listState = data,
        input = commentStr,
        context = context,
        dialogState = dialogState,
        setExpanded = setExpanded,
        listId = if (listId == 0) 1 else 2
    )
    viewModel.viewModelScope.launch {
        // listId 0 becomes 1 for the send lambda and any other value becomes 2. The post runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        PostCommentAction(
            callback = command,
            viewModel = viewModel,
            comment = commentBody
        ).run()
    }
}
