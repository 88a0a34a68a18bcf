/*
 * Opens a text-input dialog through the visibility state. Kind 0 asks for the declaration, with at
 * most 100 characters, and confirms through TextFieldUpdater kind 0. Any other kind asks for the
 * nickname, with at most 10 characters, and uses kind 1. Confirmation saves the text and closes
 * the dialog.
 */
package app.ui.compose

import androidx.compose.runtime.remember
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState
import ui.dialog.edit.EditInfoDialog

class ShowDialogAction (
    private val callback: ContentVisibilityState,
    private val model: EditUserInfoViewModel,
    private val kind: Int
) : () -> Unit{
    override fun invoke() {
        when (kind) {
            0 -> {
                callback.show {
                    EditInfoDialog(
                        hintText = "请输入交友宣言",
                        maxLength = 100,
                        onConfirmClick = TextFieldUpdater(model, callback, 0),
                        onCancelClick = remember(callback) {
                            DismissLambda(callback, 1)
                        }
                    )
                }
            }
            else -> {
            callback.show {
                EditInfoDialog(
                    hintText = "请输入昵称",
                    maxLength = 10,
                    onConfirmClick = TextFieldUpdater(model, callback, 1),
                    onCancelClick = remember(callback) {
                        DismissLambda(callback, 2)
                    }
                )
            }
            }
        }  
    }
    
}
