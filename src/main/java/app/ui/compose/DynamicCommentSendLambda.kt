package app.ui.compose

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicListData
import ui.basic.ContentVisibilityState

/**
 * Result of sending a comment on [listState]: on success the comment sheet closes and [setExpanded]
 * gets the sent text; on failure only a toast is shown. [listId] says which list the post came from
 * (1 or 2) and is kept for the caller.
 */
class DynamicCommentSendLambda(
    val listState: DynamicListData,
    val input: String,
    val context: Context,
    val dialogState: ContentVisibilityState,
    val setExpanded: (String) -> Unit,
    val listId: Int,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            dialogState.setVisible(false)
            setExpanded(input)
        } else {
            context.toastOnUi("\u8bc4\u8bba\u5931\u8d25")
        }
    }
}
