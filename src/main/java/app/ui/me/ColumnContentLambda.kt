/*
 * Supplies the body of a column that draws a tips dialog whose content is the sign-agreement text,
 * in one of two variants picked by the private kind set through the public constructors. On each
 * invoke the caller's changed bits decide whether the whole group can be skipped. Otherwise the
 * three dialog texts are read, the agreement text is wrapped as a keyed composable lambda, and a
 * dismiss and a confirm callback are kept in the composer's remembered slots. Both callbacks hold
 * the same DialogState, and the confirm one also holds openState, so they act on the dialog state
 * the caller owns.
 */
package app.ui.me

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.dialog.CommonTipsDialog
import app.ui.compose.call
import com.zennovo.velnolix.R
import ui.basic.DialogState

// The dismiss callback class under the name this file gives it.
private typealias DialogStateCallback = DismissDialogAction

// Column content that shows the tips dialog for the wallet buy screen (kind 0) or the VIP buy dialog (kind 1).
class ColumnContentLambda private constructor(
    private val kind: Int,
    private val state: DialogState,
    private val openState: MutableState<Boolean>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The trailing Int is ignored; this constructor always builds kind 0, the wallet variant.
     */
    constructor(openState: MutableState<Boolean>, state: DialogState, @Suppress("UNUSED_PARAMETER") dummy: Int) : this(0, state, openState)
    /**
     * Always builds kind 1; the when below sends every kind other than 0 to the VIP branch.
     */
    constructor(state: DialogState, openState: MutableState<Boolean>) : this(1, state, openState)

    /**
     * Both branches run the same dialog setup. They differ only in trace key, content lambda key
     * and callback kinds.
     * Cancel hides the dialog; confirm sets openState (kinds 0 and 5 of ToggleStateLambda) and
     * hides it.
     */
    override fun invoke(columScope: ColumnScope, composer: Composer, changed: Int) {
        // The dialog's content is the agreement line that the buy screens show under their pay
        // button.
        val agreementContent: @Composable () -> Unit = {
            Text(
                stringResource(R.string.text_tips_sign_agreement) + stringResource(R.string.text_sign_agreement),
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
        when (kind) {
            0 -> {
                // When the caller left the scope's bits (mask 0xe) at zero, the scope is compared
                // here: 4 marks it changed and 2 unchanged. Example: changed 16 with an unchanged
                // scope gives dirty 18.
                val dirty = if ((changed and 0xe) == 0) (if (composer.changed(columScope)) 4 else 2) or changed else changed
                // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and only the pattern 18 (bits 1 and 4
                // set, the rest clear) with a skipping composer skips the group. So dirty 18
                // skips, while dirty 20 (scope changed) masks to 16 and redraws.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end sit behind the same check, so a section opened here is
                    // closed after the dialog call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -55702073, changed, -1,
                            "com.zennovo.velnolix.ui.me.WalletBuyUI.<anonymous>.<anonymous>.<anonymous> (MyWalletUI.kt:612)"
                        )
                    }
                    // The three texts are read again on every pass that is not skipped; both
                    // branches read the same resource numbers.
                    val title = composer.call { stringResource(2131755598) }
                    val positiveTxt = composer.call { stringResource(2131755597) }
                    val negativeTxt = composer.call { stringResource(2131755595) }
                    val orientation = Orientation.Vertical
                    // The key and the tracked flag let the runtime keep this lambda's group across
                    // recompositions; each branch uses its own key so their groups stay apart.
                    val content = composableLambda(composer, -1236958909, true, agreementContent)
                    // Each callback sits in a remembered slot and is rebuilt only when an object
                    // it captures has changed or the slot is still empty on first composition, so
                    // the dialog gets the same instance while nothing changes.
                    val stateChanged = composer.changed(state)
                    var dismissCallback = composer.rememberedValue()
                    if (stateChanged || dismissCallback == Composer.Empty) {
                        dismissCallback = DialogStateCallback(state, 1)
                        composer.updateRememberedValue(dismissCallback)
                    }
                    // A plain or, not ||, so both changed calls always run; each one reads a slot,
                    // and skipping the second would shift the slot order between passes.
                    val bothChanged = composer.changed(openState) or composer.changed(state)
                    var confirmCallback = composer.rememberedValue()
                    if (bothChanged || confirmCallback == Composer.Empty) {
                        confirmCallback = ToggleStateLambda(openState, state, 0)
                        composer.updateRememberedValue(confirmCallback)
                    }
                    // The arguments are positional, with the defaults before the callbacks spelled out.
                    // Their positions follow drawTipsDialog's parameter list.
                    composer.call {
                        // The remembered values come back as Any? and are cast to one-argument
                        // functions for the dialog; the {} in the list is an empty callback.
                        CommonTipsDialog.drawTipsDialog(
                            title, 17f, null, Color(0xFF060606), content as @Composable () -> Unit, 13f, negativeTxt, positiveTxt, false, {},
                            dismissCallback as (Any?) -> Unit, confirmCallback as (Any?) -> Unit, orientation,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip test as kind 0. Example: changed 0 with an unchanged scope gives dirty
                // 2, which masks to 2, not 18, so this branch draws.
                val dirty = if ((changed and 0xe) == 0) (if (composer.changed(columScope)) 4 else 2) or changed else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            121630892, changed, -1,
                            "com.zennovo.velnolix.ui.dialog.VipBuyDialog.<anonymous>.<anonymous>.<anonymous> (VipBuyDialog.kt:460)"
                        )
                    }
                    val title = composer.call { stringResource(2131755598) }
                    val positiveTxt = composer.call { stringResource(2131755597) }
                    val negativeTxt = composer.call { stringResource(2131755595) }
                    val orientation = Orientation.Vertical
                    val content = composableLambda(composer, 514212016, true, agreementContent)
                    val stateChanged = composer.changed(state)
                    var dismissCallback = composer.rememberedValue()
                    // Rebuilt under the same rule as in kind 0; here the dismiss callback is given
                    // kind 14.
                    if (stateChanged || dismissCallback == Composer.Empty) {
                        dismissCallback = DialogStateCallback(state, 14)
                        composer.updateRememberedValue(dismissCallback)
                    }
                    val bothChanged = composer.changed(openState) or composer.changed(state)
                    var confirmCallback = composer.rememberedValue()
                    if (bothChanged || confirmCallback == Composer.Empty) {
                        // The confirm callback here is ToggleStateLambda kind 5 over the same two
                        // states.
                        confirmCallback = ToggleStateLambda(openState, state, 5)
                        composer.updateRememberedValue(confirmCallback)
                    }
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            title, 17f, null, Color(0xFF060606), content as @Composable () -> Unit, 13f, negativeTxt, positiveTxt, false, {},
                            dismissCallback as (Any?) -> Unit, confirmCallback as (Any?) -> Unit, orientation,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
