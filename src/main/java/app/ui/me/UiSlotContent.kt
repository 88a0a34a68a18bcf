/*
 * Lets one class serve as several UI callbacks. It holds a kind code, a changedFlags number, a
 * target and a value. The composable invoke draws an app-bar detail action, a WalletTopDialog or a
 * ReceiveRedDialog, and draws nothing for any kind other than 0 to 2. The three-int invoke handles
 * kind 3 with AddUserInfoViewModel and every other kind with EditUserInfoViewModel. Both date
 * branches update state in a compare-and-set loop and then call setVisible(false) on the
 * visibility state held in value.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import com.zennovo.velnolix.data.SingInResult
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import app.wallet.MyWalletDetailUiState
import app.dialog.WalletTopDialog
import ui.basic.AppBarState
import ui.basic.ContentVisibilityState
import ui.basic.DialogState

class UiSlotContent(
    private val changedFlags: Int,
    private val kind: Int,
    private val target: Any?,
    private val value: Any?
) {

    /**
     * Takes the view model first and passes it on as target, with changedFlags and kind moved into
     * the primary constructor's order.
     */
    constructor(
        viewModel: ViewModel,
        changedFlags: Int,
        value: Any?,
        kind: Int
    ) : this(changedFlags, kind, viewModel, value)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // A null typeShow counts as closed.
                val type = (value as State<MyWalletDetailUiState>).value.typeShow ?: false
                AppBarDetailAction(
                    isDetailBarOpen = type,
                    viewModel = target as MyWalletDetailViewModel
                )
            }
            1 -> {
                // Keyed on target, so the same ResetFlagAction is reused across recompositions
                // until the holder changes.
                val visibilityState = remember(target) {
                    ResetFlagAction(
                        holder = target as AppBarState,
                        code = 0
                    )
                }
                WalletTopDialog(
                    onBack = visibilityState,
                    itemValue = value as TradeDetailVO
                )
            }
            2 -> {
                ReceiveRedDialog(
                    dialogState = target as DialogState,
                    singInResult = value as SingInResult
                )
            }
        }
    }

    operator fun invoke(yearOfView: Int, monthOfYearOfView: Int, dayOfMonthOfView: Int) {
        when (kind) {
            3 -> {
                val vm = (target as AddUserInfoViewModel).uiState
                // Retry until the state update is applied without a concurrent change.
                while (true) {
                    val oldState = vm.value
                    // The year drops by one only when changedFlags equals the picked year: with
                    // changedFlags 2024, picking 2024 stores 2023 and picking 1990 stores 1990.
                    // Month and day are stored as received.
                    val newState = oldState.copy(
                        year = if (changedFlags == yearOfView) yearOfView - 1 else yearOfView,
                        month = monthOfYearOfView,
                        day = dayOfMonthOfView
                    )
                    if (vm.compareAndSet(oldState, newState)) {
                        break
                    }
                }
                (value as ContentVisibilityState).setVisible(false)
            }
            else -> {
                // changedFlags minus the picked year, as text: 2024 and 1990 give "34", and equal
                // values give "0".
                val stringAge = (changedFlags - yearOfView).toString()
                // The same one-year adjustment as kind 3; this adjusted value is stored as year
                // and also starts the birthday string.
                val age = if (changedFlags == yearOfView) yearOfView - 1 else yearOfView
                val userInfoViewModel = target as EditUserInfoViewModel
                val uvm = userInfoViewModel._uiState
                // Retry until the state update is applied without a concurrent change.
                while (true) {
                    val oldState = uvm.value
                    val newState = oldState.copy(
                        age = stringAge,
                        year = age,
                        month = monthOfYearOfView,
                        day = dayOfMonthOfView
                    )
                    if (uvm.compareAndSet(oldState, newState)) {
                        // Control reaches the update call below only after a successful swap. For
                        // year 1990, month 3 and day 7 it sends "1990-03-07", while a month of 12
                        // stays "12".
                        break
                    }
                }
                // The birthday uses the adjusted year and goes out in the "age" field.
                // Single-digit month and day get a leading "0", and other values are used as they
                // are.
                userInfoViewModel.updateUserInfo(
                    age = "${age}-" +
                            "${
                                if (monthOfYearOfView.toString().length == 1) "0$monthOfYearOfView" else monthOfYearOfView
                            }-" +
                            "${
                                if (dayOfMonthOfView.toString().length == 1) "0$dayOfMonthOfView" else dayOfMonthOfView
                            }"
                )
                (value as ContentVisibilityState).setVisible(false)
            }
        }
    }
}
