/*
 * Packs several UI event handlers into one callable: the constructor's mode picks a branch, and
 * invoke casts the four untyped slots to the types that branch needs and runs it. Callers must put
 * objects in the exact slot order each branch reads, because nothing is checked until invoke runs.
 * The file-level suppression lets the mode 5 branch reach a Transition member that is otherwise
 * not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.me

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import app.wallet.MyPointsUiState
import app.wallet.updatePoints
import app.main.TeenagerDialogTimeSaveTask
import app.ui.home.delayedRefreshJob
import app.nav.AppRoutes
import app.ui.compose.IntStateSetter
import ui.basic.DialogState
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.CallPointsWithdrawnBody
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import kotlinx.coroutines.launch
import ui.login.AppUtils

// mode 决定执行哪一段逻辑，first..fourth 为该段逻辑捕获的对象
class BindAccountActionRunner(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : () -> Unit {

    /**
     * Builds a mode 2 runner. The slots are stored as model, path, context, state, so path lands
     * in second and context in third, which is the order the mode 2 branch reads them.
     */
    constructor(
        model: UserDetailViewModel,
        context: Context,
        path: String,
        state: MutableIntState
    ) : this(2, model, path, context, state)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // A slot holding the wrong type fails with ClassCastException only when invoke runs. Any
        // mode outside 0 to 5, including negative ones, falls to the else branch.
        when (mode) {
            0 -> {
                (first as () -> Unit).invoke()
                val uiState = fourth as State<MyPointsUiState>
                // A null email becomes an empty string, so the log, the callback and the saved
                // value all receive "" rather than null.
                val email = uiState.value.email ?: ""
                Log.d("BindAccountUI", "===email:$email")
                (second as (String) -> Unit).invoke(uiState.value.email ?: "")
                val context = third as Context
                AppUtils.savePictureString(context, "email", email)
                AppUtils.savePictureString(context, "name", uiState.value.realName)
            }
            1 -> {
                val buyItem: BuyItem? = (first as MyPointsUiState).buyItem
                // If buyItem is null, this yields the text "null", which has no digits, so money
                // ends up 0 and no request is sent.
                val label = buyItem?.label3.toString()
                val match = Regex("\\d+").find(label)
                // Takes the first run of digits: the label "Withdraw 50.5" gives 50. A run too
                // long for Int makes toIntOrNull return null, which also gives 0.
                val money = match?.value?.toIntOrNull() ?: 0
                Log.d("MyPointsUI", "===money: $money")
                if (money > 0) {
                    val map = CallPointsWithdrawnBody(third as String, fourth as String, money).toQueryMap()
                    val viewModel = second as MyPointsViewModel
                    // The update runs in the view model's scope, so it is cancelled if the view
                    // model is cleared.
                    viewModel.viewModelScope.launch { viewModel.updatePoints(map) }
                }
            }
            2 -> {
                val state = fourth as MutableIntState
                val index: Int? = state.intValue
                val setter = IntStateSetter(state, 1)
                (first as UserDetailViewModel).uploadPhoto(third as Context, second as String, index, setter)
            }
            // The three values are read when invoke runs, so the callback sees whatever the states
            // hold at that moment, not their values when the runner was built.
            3 -> {
                (first as (Int, Int, Int) -> Unit).invoke(
                    (second as MutableIntState).intValue,
                    (third as MutableIntState).intValue,
                    (fourth as MutableIntState).intValue
                )
            }
            4 -> {
                (first as (String, String, String) -> Unit).invoke(
                    (second as MutableState<String>).value,
                    (third as MutableState<String>).value,
                    (fourth as MutableState<String>).value
                )
            }
            5 -> {
                // The library's transition animation state: when initial and target value are
                // unchanged (起止值未变化) the animation is kept, otherwise it is rebuilt with the
                // new spec and the transition refreshes from the new values.
                val animationState = second as Transition<*>.TransitionAnimationState<Any?, *>
                animationState.updateInitialAndTargetValue(first, third, fourth as FiniteAnimationSpec<Any?>)
            }
            else -> {
                val time = second as String
                val viewModel = first as MainViewModel
                viewModel.viewModelScope.launch { TeenagerDialogTimeSaveTask(viewModel, time) }
                // Both dialog flags are cleared right after the save is launched, without waiting
                // for it (isLoading is the view model's teenager-dialog flag).
                viewModel.isLoading.value = false
                (third as DialogState).visible = false
                val routes = fourth as AppRoutes
                // The refresh is launched as a separate coroutine, so it does not wait for the
                // save to finish.
                viewModel.viewModelScope.launch { delayedRefreshJob(routes) }
            }
        }
    }
}
