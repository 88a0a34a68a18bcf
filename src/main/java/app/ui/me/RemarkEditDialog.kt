package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ui.onRemarkInput
import app.dialog.CommonTipsDialog
import com.zennovo.velnolix.data.UserRemark
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel

/**
 * The remark (note name) dialog for [user]: a field of at most 10 characters that starts with the
 * user's current remark, 取消 and 确定. 取消 passes false to [onCancel]; 确定 passes the entered text
 * to [onConfirm] and, from a relation list, reloads that list ([viewModel]) so the remark shows.
 */
@Composable
fun RemarkEditDialog(
    user: UserRemark,
    onCancel: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    viewModel: FriendViewModel? = null,
) {
    val text = remember(user.userId) { mutableStateOf(TextFieldValue(user.remark ?: "")) }
    CommonTipsDialog.drawTipsDialog(
        "设置备注名",
        content = { onRemarkInput(text.value) { text.value = it } },
        cancelText = "取消",
        confirmText = "确定",
        autoDismiss = true,
        onCancel = onCancel,
        onConfirm = {
            onConfirm(text.value.text)
            viewModel?.refresh(20, "2")
        },
    )
}
