/*
 * Holds two click actions behind one no-argument function, chosen by which constructor built the
 * object. Kind 0 either removes a blacklisted user through removeMember or marks the previous
 * screen and pops back. Kind 1 starts a recharge for the chosen item when the gift dialog flag is
 * set; otherwise it shows a dialog built with that flag.
 */
package app.chat.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.callback.RechargeResultCallback
import app.chat.ChatMoreUiState
import app.chat.removeMember
import androidx.navigation.NavBackStackEntry
import app.navigation.PopAction
import app.ui.me.ColumnContentLambda
import app.vip.recharge.rechargeWithNotify
import app.vip.recharge.VipUiState
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.launch
import ui.basic.DialogState
import androidx.compose.runtime.currentComposer

class VipRechargeLambda : Function0<Unit> {
    /**
     * Set by the constructor to 0 or 1; any value other than 0 runs invoke1, which reads only the
     * lateinit fields set for kind 1.
     */
    private val kind: Int
    private lateinit var context: Context
    private lateinit var blacklistStatus: State<ChatMoreUiState>
    private lateinit var chatMoreViewModel: ChatMoreViewModel
    private lateinit var userId: String
    private lateinit var nav: PopAction
    private var composeNavigator: NavBackStackEntry? = null
    private lateinit var showGiftDialog: MutableState<Boolean>
    private lateinit var vipViewModel: VipViewModel
    private lateinit var showDialogState: DialogState
    private lateinit var uiState: State<VipUiState>
    private lateinit var success: (Any?) -> Unit

    constructor(
        viewModel: com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel,
        context: Context,
        userId: String,
        blacklistStatus: androidx.compose.runtime.State<app.chat.ChatMoreUiState>,
        composeNavigator: NavBackStackEntry?,
        nav: app.navigation.PopAction,
    ) {
        kind = 0
        this.chatMoreViewModel = viewModel
        this.context = context
        this.userId = userId
        this.blacklistStatus = blacklistStatus
        this.composeNavigator = composeNavigator
        this.nav = nav
    }

    constructor(
        showGiftDialog: androidx.compose.runtime.MutableState<Boolean>,
        viewModel: com.zennovo.velnolix.viewmodel.vip.VipViewModel,
        showDialogState: ui.basic.DialogState,
        uiState: androidx.compose.runtime.State<app.vip.recharge.VipUiState>,
        context: android.content.Context,
        success: (Any?) -> Unit,
    ) {
        kind = 1
        this.showGiftDialog = showGiftDialog
        this.vipViewModel = viewModel
        this.showDialogState = showDialogState
        this.uiState = uiState
        this.context = context
        this.success = success
    }

    override fun invoke() = when (kind) {
        0 -> invoke0()
        else -> invoke1()
    }

    private fun invoke0() {
        // Only blacklist status 1 triggers removal; null user info or any other status navigates
        // back instead.
        if (blacklistStatus.value.userInfoData != null &&
            blacklistStatus.value.userInfoData?.blacklistStatus == 1
        ) {
            val viewModel = chatMoreViewModel
            viewModel.viewModelScope.launch { removeMember(context, viewModel, userId) }
        } else {
            // Written before popping, so the previous entry's saved state carries openType when it
            // returns; with no previous entry, only the pop happens.
            composeNavigator?.savedStateHandle?.set("openType", "backName")
            nav.invoke()
        }
    }

    private fun invoke1() {
        // With the flag off, only the dialog is shown and no payment starts.
        if (showGiftDialog.value) {

            // Drops the first character of label3, so "A25" becomes "25"; a missing buy item or
            // label gives an empty amount.
            var rechargeAmt = uiState.value.buyItem?.label3?.substring(1) ?: ""
            Log.d("rechargeAmt", "===rechargeAmt:${rechargeAmt}")
            val viewModel = vipViewModel
            // Set before the request is launched, so the view model holds this callback while the
            // request runs.
            viewModel.payCallback = RechargeResultCallback(viewModel, context, success, 14, false)
            // rechargeSource is fixed at 1 for every request built here.
            val body = CallRechargeBody(rechargeAmt, rechargeSource = 1)
            viewModel.viewModelScope.launch { rechargeWithNotify(viewModel, body) }
        } else {
            showDialogState.show(true, true) { ColumnContentLambda(showDialogState, showGiftDialog)(this, currentComposer, 0) }
        }
    }
}
