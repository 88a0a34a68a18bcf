/*
 * Composable column content that draws one of three VipBuyDialog variants, picked by id. Each
 * branch follows the same path: it may skip when nothing changed, and it opens a trace section
 * when tracing is on. It then remembers a dismiss callback and a confirm callback keyed on
 * viewModel, and draws the dialog with them. Only the else branch also loads a title from a string
 * resource. The two remember steps read consecutive slots, so their order has to stay fixed across
 * recompositions.
 */
package app.ui.network

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.dialog.VipBuyDialog
import app.ui.compose.call
import app.ui.compose.DismissLambda
import app.ui.me.FlagSetterAction
import ui.basic.ContentVisibilityState

/**
 * id picks the branch in invoke: 0 and 1 select the first two variants, and every other value
 * falls to the titled one.
 */
class ColumnActionContent(
    private val viewModel: ContentVisibilityState,
    private val id: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(surface: ColumnScope, composer: Composer, changed: Int) {
        val dirty = changed
        when (id) {
            0 -> {
                // Skips only when changed masked with 0x51 is exactly 16 and the composer allows
                // skipping; for example, changed 17 gives 17, so the forced bit makes it redraw.
                if ((dirty and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace section opens only while tracing runs and is closed by the
                    // matching check at the end of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -848463850,
                            dirty,
                            -1,
                            "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:98)"
                        )
                    }
                    // A new dismiss callback is built when viewModel differs from last time or
                    // when the slot is still Composer.Empty on first composition; otherwise the
                    // stored instance is reused.
                    val dismissChanged = composer.changed(viewModel)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue == Composer.Empty) {
                        dismissValue = DismissLambda(viewModel, 13)
                        composer.updateRememberedValue(dismissValue)
                    }
                    // The remembered slot is untyped, so it is cast back to the callback shape
                    // VipBuyDialog expects.
                    val onDismiss = dismissValue as () -> Unit
                    val confirmChanged = composer.changed(viewModel)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue == Composer.Empty) {
                        // FlagSetterAction gets the same viewModel as the dismiss callback, so
                        // both are rebuilt together when viewModel changes.
                        confirmValue = FlagSetterAction(3, viewModel)
                        composer.updateRememberedValue(confirmValue)
                    }
                    composer.call {
                        VipBuyDialog(close = onDismiss, confirm = confirmValue as (String?) -> Unit)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Same sequence as branch 0, with DismissLambda code 15 and FlagSetterAction code 5.
            1 -> {
                if ((dirty and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1991393265,
                            dirty,
                            -1,
                            "com.zennovo.velnolix.ui.dialog.chat.GiftDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GiftDialog.kt:246)"
                        )
                    }
                    val dismissChanged = composer.changed(viewModel)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue == Composer.Empty) {
                        dismissValue = DismissLambda(viewModel, 15)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    val confirmChanged = composer.changed(viewModel)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue == Composer.Empty) {
                        confirmValue = FlagSetterAction(5, viewModel)
                        composer.updateRememberedValue(confirmValue)
                    }
                    composer.call {
                        VipBuyDialog(close = onDismiss, confirm = confirmValue as (String?) -> Unit)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Reached for any id other than 0 and 1, so an unexpected id still shows this
                // titled dialog rather than nothing.
                if ((dirty and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091532629,
                            dirty,
                            -1,
                            "com.zennovo.velnolix.ui.home.MineScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MineScreen.kt:600)"
                        )
                    }
                    // Only this branch passes a title, as the first positional argument to
                    // VipBuyDialog.
                    val title = composer.call { stringResource(2131755990) }
                    val dismissChanged = composer.changed(viewModel)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue == Composer.Empty) {
                        dismissValue = DismissLambda(viewModel, 20)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    val confirmChanged = composer.changed(viewModel)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue == Composer.Empty) {
                        confirmValue = FlagSetterAction(6, viewModel)
                        composer.updateRememberedValue(confirmValue)
                    }
                    composer.call {
                        VipBuyDialog(title, onDismiss, confirmValue as (String?) -> Unit)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
