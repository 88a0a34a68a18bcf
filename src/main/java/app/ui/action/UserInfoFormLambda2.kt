package app.ui.action

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.me.ActionLambda
import app.ui.me.RemarkEditDialog
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.data.UserRemark
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.DialogState

/**
 * The user detail menu's remark sheet: [RemarkEditDialog] for [userId], starting with the remark
 * the page shows; 确定 sets the remark through ActionLambda's case 2 (RemarkUserAction, which
 * reloads the page), 取消 closes the sheet. [dialogVisible] is cleared as the sheet closes; [kind]
 * names the call site.
 */
class UserInfoFormLambda2(
    private val sheet: DialogState,
    private val dialogVisible: MutableState<Boolean>,
    private val viewModel: UserDetailViewModel,
    private val context: Context,
    private val userId: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val page = viewModel.uiState.collectAsState().value.data as UserDetailPageData?
        val user = UserRemark(relationType = 0, reUserId = "", userId = userId, remark = page?.userInfo?.remarkName, nickName = page?.userInfo?.nickName)
        RemarkEditDialog(
            user,
            {
                dialogVisible.value = false
                sheet.visible = false
            },
            { text ->
                dialogVisible.value = false
                ActionLambda(mutableStateOf(TextFieldValue(text)), viewModel, context, userId, sheet, 2)(null)
            },
        )
    }
}
