/*
 * Runs one of two click actions chosen by caseIndex. Case 0 either starts a recharge, when a
 * Boolean state is true, or shows a dialog built from the case-0 DialogContentLambda. Case 1
 * checks a name and an ID number from two text-field states, then calls submitRealAuth in the view
 * model's scope. The private constructor holds untyped slots, and each public constructor fills
 * them in a different order. Each branch casts them back, so what a slot holds depends on the
 * case.
 */
package app.ui.me

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope

import app.navigation.PopAction
import app.pay.PurchaseStateListener
import app.ui.callback.DialogCallback
import ui.basic.DialogState
import app.wallet.MemberUiState
import app.wallet.submitRealAuth
import app.wallet.RechargeMoneyCoroutine
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.currentComposer

class MemberActionLambda private constructor(
    private val caseIndex: Int,
    private val context: Context,
    private val minIdLength: Int,
    private val nameState: MutableState<*>,
    private val viewModel: Any,
    private val buyItemState: Any,
    private val navigator: Any,
    private val callback: Any
) : () -> Unit {

    /**
     * Case 1: the ID-number state sits in buyItemState, the PopAction in navigator and the scope
     * in callback, and the minimum ID length is fixed at 18.
     */
    constructor(
        context: Context,
        model: RealAuthViewModel,
        nameInput: MutableState<TextFieldValue>,
        idCardInput: MutableState<TextFieldValue>,
        popAction: PopAction,
        scope: CoroutineScope
    ) : this(
        1, context, 18, nameInput, model, idCardInput, popAction, scope
    )

    /**
     * Case 0: code is stored as minIdLength and later handed to DialogContentLambda; the Boolean
     * state sits in nameState and the dialog in navigator.
     */
    constructor(
        model: MemberViewModel,
        buyState: MemberUiState,
        dialog: DialogState,
        state: MutableState<Boolean>,
        context: Context,
        callback: DialogCallback,
        code: Int
    ) : this(
        0, context, code, state, model, buyState, dialog, callback
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
            when (caseIndex) {
                0 -> {
                    val uiState = buyItemState as MemberUiState
                    val checkedState = nameState as MutableState<Boolean>
                    val booleanValue = checkedState.value
                    val onResult = callback as Function1<*, *>
                        if (booleanValue) {
                            val dialogCallback = onResult as DialogCallback
                            val memberViewModel = viewModel as MemberViewModel
                            // The listener is stored on the view model before any parsing, so it
                            // stays set even when parsing below fails and no recharge starts.
                            memberViewModel.paymentTask = PurchaseStateListener(memberViewModel, context, dialogCallback, 2)
                            var str = ""
                            var months = 0
                            try {
                                val b = uiState.buyItem
                                if (b != null) {
                                    val label2 = b.label2
                                    if (label2 != null) {
                                        // str drops the first character of label2, so "a12" gives
                                        // "12"; a null buyItem or label2 leaves str empty, and an
                                        // empty label2 throws, which the outer catch prints, so no
                                        // recharge starts.
                                        str = label2.substring(1)
                                    }
                                }
                                var monthIndex: Int? = null
                                val item = uiState.buyItem
                                try {
                                    // month count is the number in label1 before "\u4e2a\u6708"
                                    val label1 = item?.label1
                                    if (label1 != null) {
                                        monthIndex = label1.indexOf("\u4e2a\u6708")
                                    }
                                    // With label1 "3" followed by the marker, indexOf gives 1 and
                                    // months is 3; without the marker indexOf is -1 and months
                                    // stays 0. A non-numeric prefix throws NumberFormatException,
                                    // which the inner catch handles, so the recharge below is not
                                    // launched.
                                    if ((monthIndex == null || monthIndex != -1) && item != null) {
                                        val label = item.label1
                                        if (label != null) {
                                            months = label.substring(0, monthIndex!!).toInt()
                                        }
                                    }
                                    val body = CallRechargeBody(str, months, 4)
                                    // The recharge runs in the view model's scope, so its lifetime
                                    // follows the view model and not this click.
                                    memberViewModel.viewModelScope.launch { RechargeMoneyCoroutine(memberViewModel, body).run() }
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                }
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        } else {
                            // When the state is false, a case-0 dialog content is shown; it
                            // receives nameState as its MutableState and this callback for its
                            // confirm handler.
                            val code = minIdLength
                            val dialogCallback = onResult as DialogCallback
                            val dialog = navigator as DialogState
                            val content = DialogContentLambda(dialog, code, nameState, dialogCallback)
                            dialog.show(true, true) { content(this, currentComposer, 0) }
                        }
                }

                else -> {
                    // The checks stop at the first failure: an empty name, then an ID shorter than
                    // minIdLength (18 from the public constructor). Each failure only shows a
                    // toast. For example, a 17-character ID is rejected and an 18-character one
                    // passes.
                    val length = (nameState.value as TextFieldValue).text.length
                    if (length == 0) {
                        context.toastOnUi("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a")
                    } else {
                        val idCardState = buyItemState as MutableState<*>
                        if ((idCardState.value as TextFieldValue).text.length < minIdLength) {
                            context.toastOnUi("\u8eab\u4efd\u8bc1\u4e0d\u5408\u6cd5")
                        } else {
                            val text = (nameState.value as TextFieldValue).text
                            val idCard = (idCardState.value as TextFieldValue).text
                            val scope = callback as CoroutineScope
                            val popAction = navigator as PopAction
                            val authViewModel = viewModel as RealAuthViewModel
                            // The result handler gets the context, the caller's scope and the
                            // PopAction, while the submission itself runs in the view model's
                            // scope.
                            val onResult = FaceVerifyResultHandler(
                                authViewModel,
                                context,
                                scope,
                                popAction
                            )
                            authViewModel.viewModelScope.launch {
                                submitRealAuth(authViewModel, text, idCard, onResult)
                            }
                        }
                    }
                }
            }
    }
}
