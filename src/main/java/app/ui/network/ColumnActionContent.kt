package app.ui.network

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.dialog.VipBuyDialog
import app.ui.compose.DismissLambda
import app.ui.me.FlagSetterAction
import ui.basic.ContentVisibilityState
import androidx.compose.runtime.Composer

/**
 * ids 0 and 1 build the same VipBuyDialog with different DismissLambda and FlagSetterAction codes.
 * Every other id also passes a title from string resources.
 */
class ColumnActionContent(
    private val viewModel: ContentVisibilityState,
    private val id: Int
) {
    @Composable
    operator fun invoke(surface: ColumnScope) {
        when (id) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -848463850,
                        0,
                        -1,
                        "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:98)"
                    )
                }
                // Rebuilt whenever viewModel changes, so the callback always acts on the
                // current state holder.
                val dismissValue = remember(viewModel) { DismissLambda(viewModel, 13) }
                val onDismiss = dismissValue as () -> Unit
                val confirmValue = remember(viewModel) { FlagSetterAction(3, viewModel) }
                VipBuyDialog(close = onDismiss, confirm = confirmValue as (String?) -> Unit)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            // Same shape as id 0; only the codes given to DismissLambda and FlagSetterAction
            // differ.
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1991393265,
                        0,
                        -1,
                        "com.zennovo.velnolix.ui.dialog.chat.GiftDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GiftDialog.kt:246)"
                    )
                }
                val dismissValue = remember(viewModel) { DismissLambda(viewModel, 15) }
                val onDismiss = dismissValue as () -> Unit
                val confirmValue = remember(viewModel) { FlagSetterAction(5, viewModel) }
                VipBuyDialog(close = onDismiss, confirm = confirmValue as (String?) -> Unit)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1091532629,
                        0,
                        -1,
                        "com.zennovo.velnolix.ui.home.MineScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MineScreen.kt:600)"
                    )
                }
                val dismissValue = remember(viewModel) { DismissLambda(viewModel, 20) }
                val onDismiss = dismissValue as () -> Unit
                val confirmValue = remember(viewModel) { FlagSetterAction(6, viewModel) }
                VipBuyDialog(title = stringResource(2131755990), close = onDismiss, confirm = confirmValue as (String?) -> Unit)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
