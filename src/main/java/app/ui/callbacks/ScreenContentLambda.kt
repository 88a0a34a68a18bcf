package app.ui.callbacks

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.dynamic.PostCommentAction
import app.ui.compose.DynamicCommentSendLambda
import app.ui.me.ActionLambda
import com.zennovo.velnolix.data.DynamicCommentBody
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import kotlinx.coroutines.launch
import ui.basic.ContentVisibilityState
import app.chat.ChatMoreUiState
import app.dialog.CommonTipsDialog
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import ui.basic.DialogState

/**
 * Dialog contents shown through a DialogState; kind selects which one, and each constructor fixes
 * the kind and the slots its branch reads.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any? = null,
) {

    /**
     * Kind 6: the confirm before unfollowing [target]; title is the question shown. Confirming
     * goes through DispatchLambda2 case 13.
     */
    constructor(
        dialogState: DialogState,
        title: AnnotatedString,
        viewModel: DynamicViewModel,
        context: Context,
        target: DynamicListData,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : this(6, dialogState, viewModel, context, target, title)

    /**
     * Kinds 2 (a post on a user's page, UserDetailViewModel) and 7 (a post in the dynamic list,
     * DynamicViewModel): the comment input sheet for item; onAction gets the sent text.
     */
    constructor(
        item: DynamicListData,
        sheet: ContentVisibilityState,
        viewModel: Any,
        context: Context,
        onAction: (String) -> Unit,
        kind: Int,
    ) : this(kind, item, sheet, viewModel, context, onAction)

    /**
     * Kind 0: the confirm shown before following a user who is on the blacklist. uiState is the
     * chat settings' state the tap came from.
     */
    constructor(
        context: Context,
        uiState: State<ChatMoreUiState>,
        viewModel: ChatMoreViewModel,
        userId: String,
        dialogState: DialogState,
    ) : this(0, dialogState, viewModel, context, userId)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            6 -> {
                val dialogState = first as DialogState
                val confirm = DispatchLambda2(13, dialogState, second, third, fourth)
                CommonTipsDialog.drawTipsDialog(
                    (fifth as AnnotatedString).text,
                    cancelText = stringResource(R.string.cancel),
                    confirmText = stringResource(R.string.confirm),
                    onDismiss = { dialogState.visible = false },
                    onConfirm = { confirm.invoke(it) },
                )
            }
            2, 7 -> {
                val item = first as DynamicListData
                val sheet = second as ContentVisibilityState
                val context = fourth as Context
                val onAction = fifth as (String) -> Unit
                val text = remember { mutableStateOf("") }
                Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextField(value = text.value, onValueChange = { text.value = it }, modifier = Modifier.weight(1f), placeholder = { Text("说点什么…") })
                    Text("发送", modifier = Modifier.padding(start = 12.dp).clickable {
                        val comment = text.value
                        if (kind == 2) {
                            // ActionLambda case 3 posts it for the user's page.
                            ActionLambda(third, item, context, sheet, onAction, 3).invoke(comment)
                        } else {
                            val viewModel = third as DynamicViewModel
                            val onSent = DynamicCommentSendLambda(item, comment, context, sheet, onAction, 1)
                            viewModel.viewModelScope.launch {
                                PostCommentAction(onSent, viewModel, DynamicCommentBody(item.id.toString(), comment)).run()
                            }
                        }
                    })
                }
            }
            else -> {
                val dialogState = first as DialogState
                // Confirming hides the dialog and moves the user out of the blacklist
                // (DispatchLambda2 case 8); cancelling only hides it.
                val confirm = DispatchLambda2(8, dialogState, second, third, fourth)
                CommonTipsDialog.drawTipsDialog(
                    stringResource(R.string.chat_more_move_out_title),
                    message = stringResource(R.string.chat_more_move_out_tips),
                    cancelText = stringResource(R.string.cancel),
                    confirmText = stringResource(R.string.confirm),
                    onDismiss = { dialogState.visible = false },
                    onConfirm = { confirm.invoke(it) },
                )
            }
        }
    }
}
