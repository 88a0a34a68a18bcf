/*
 * Handles verification and recharge clicks as one function object whose untyped slots change
 * meaning with the variant. Variants 0 and 1 read myInfo from a MineUiState and, depending on a
 * status, either open an authentication prompt in the dialog host or show a toast. The default
 * variant either starts a recharge or opens a dialog while a checked state is false. The two
 * public constructors fill the private constructor's slots consistently.
 */
package app.ui.home

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ui.basic.DialogState
import app.ui.me.ColumnContentLambda
import app.wallet.MyWalletUiState
import app.wallet.walletRecharge
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import mine.MineUiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer

class WalletActionBlock private constructor(
    private val variant: Int,
    private val host: ui.basic.DialogState,
    private val context: Any?,
    private val stateHolder: Any?,
    private val callback: Any?,
    private val mode: Int,
) : Function0<Unit> {

    /**
     * Always builds the default variant, putting the checked state in the context slot, the wallet
     * state in stateHolder and the view model in callback.
     */
    constructor(
        checked: MutableState<Boolean>,
        walletState: MyWalletUiState,
        viewModel: MyWalletViewModel,
        host: DialogState,
        mode: Int,
    ) : this(2, host, checked, walletState, viewModel, mode)

    constructor(
        host: DialogState,
        context: Context,
        state: State<MineUiState>,
        onConfirm: Function0<Unit>,
        mode: Int,
        variant: Int,
    ) : this(variant, host, context, state, onConfirm, mode)

    override fun invoke() {
        when (variant) {

            0 -> {
                val myInfo = (stateHolder as androidx.compose.runtime.State<MineUiState>).value.myInfo
                // Only status 0 opens the prompt (AuthPromptContent variant 2, forwarding the
                // callback and mode), and only 2 shows a toast; any other status, or a null
                // myInfo, does nothing.
                when (myInfo?.attestationStatus) {
                    0 -> {
                        val k = callback as Function0<Unit>
                        host.show(true, true) { with(AuthPromptContent(host, k, mode, 2)) { invoke() } }
                    }

                    2 -> {
                        (context as android.content.Context).toastOnUi("真人认证审核中")
                    }
                }
            }

            1 -> {
                val myInfo = (stateHolder as androidx.compose.runtime.State<MineUiState>).value.myInfo
                // Same flow keyed on realNameStatus, with prompt variant 3.
                when (myInfo?.realNameStatus) {
                    0 -> {
                        val k = callback as Function0<Unit>
                        host.show(true, true) { with(AuthPromptContent(host, k, mode, 3)) { invoke() } }
                    }

                    2 -> {
                        (context as android.content.Context).toastOnUi("实名认证审核中")
                    }
                }
            }

            else -> {
                val y = context as MutableState<Boolean>
                if (y.value) {
                    Log.d("TAG", "===isChecked:" + y.value.toString())
                    val s = stateHolder as MyWalletUiState
                    // Drops the first character of the selected item's label3, so "A12" becomes
                    // "12", and no selected item yields an empty string.
                    val yearNum = s.buyItem?.label3?.substring(1) ?: ""
                    val k = callback as MyWalletViewModel
                    // The recharge channel is always 1 here.
                    k.viewModelScope.launch { walletRecharge(k, CallRechargeBody(yearNum, rechargeSource = 1)) }
                } else {
                    // While unchecked, the dialog content receives the checked state itself along
                    // with the host and mode.
                    host.show(true, true) { ColumnContentLambda(y, host, mode)(this, currentComposer, 0) }
                }
            }
        }
    }
}
