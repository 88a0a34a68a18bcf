/*
 * Handles a tap on one entry of a user-detail action menu. It toasts the tapped entry's text,
 * closes the menu, and then the position decides the action: 0 updates the relation through the
 * view model, 1 forwards the shown user's id to onAction, 2 opens the blacklist confirmation sheet
 * from ScreenBlockLambda case 0, and 3 opens a sheet with UserInfoFormLambda2. Any other position
 * only toasts and closes the menu.
 */
package app.ui.compose

import app.ui.action.UserInfoFormLambda2
import app.ui.sheet.SheetHost
import app.ui.state.LoadState
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

class ActionItemClickLambda(
    val context: Context,
    val items: ArrayList<*>,
    val viewModel: UserDetailViewModel,
    val userId: String,
    val onAction: (String, String, Nothing?) -> Unit,
    val navigator: SheetHost,
    val showMenu: MutableState<Boolean>,
    val selectedIndex: MutableIntState,
    val pageState: State<*>,
    val dialogVisible: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        // The index must lie within items and that entry must be a CharSequence, or this line
        // throws before the menu is closed.
        val sequence = items[intValue] as CharSequence
        val ctx = context
        ctx.toastOnUi(sequence)
        showMenu.value = false
        val uid = userId
        val userDetailViewModel = viewModel
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue == 3) {
                        val dialogContext = context
                        val sheet = navigator
                        val visible = dialogVisible
                        sheet.show(true, true, { UserInfoFormLambda2(sheet, visible, userDetailViewModel, dialogContext, uid, 1)(this) })
                    }
                } else {
                    val sheet = navigator
                    sheet.show(true, true, { ScreenBlockLambda(0, sheet, userDetailViewModel, context, uid)(this, currentComposer, 0) })
                }
            } else {
                // If the page data or its userInfo is null, Kotlin's toString on null makes
                // onAction receive the text "null". The page state must still hold a LoadState, or
                // the cast throws.
                val s = ((pageState.value as LoadState).data as UserDetailPageData?)?.userInfo?.userId.toString()
                onAction(s, "1", null)
            }
        } else {
            val index = selectedIndex
            // The view model gets the current index as a plain value and also a flow object built
            // on the same MutableIntState.
            userDetailViewModel.updateRelation(ctx, uid, index.intValue, FirstVisibleItemIndexFlow(index, 0))
        }
    }
}
