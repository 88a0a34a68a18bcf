package app.ui.network

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.dialog.CommonTipsDialog
import app.nav.AppRoutes
import app.ui.me.DismissAction
import app.ui.me.DismissDialogAction
import ui.basic.DialogState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * id 0 shows the real-person auth dialog; any other id shows the membership dialog. Each confirm
 * handler is a BooleanCallbackHandler, picked by argument order.
 */
class NetworkStateContent(
    private val dialogState: DialogState,
    private val navActions: AppRoutes,
    private val id: Int
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        when (id) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -451940803,
                        0,
                        -1,
                        "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:76)"
                    );
                }
                val orientation = Orientation.Vertical
                val content = ObserveNetworkStateUIKtComposableSingletons.lambda3
                // Remembered callbacks are rebuilt only when their captured state changes
                val dismissValue = remember(dialogState) { DismissAction(dialogState, 4) }
                val onDismiss = dismissValue as () -> Unit
                // dialogState first selects id 0: hide, then open real-person auth.
                val confirmValue = remember(dialogState, navActions) { BooleanCallbackHandler(dialogState, navActions) }
                val onDismissRequest = confirmValue as (Boolean) -> Unit
                CommonTipsDialog.drawTipsDialog(
                    title = "请先完成真人认证",
                    content = content,
                    cancelText = "",
                    confirmText = "立即认证",
                    autoDismiss = true,
                    onDismiss = onDismiss,
                    onConfirm = onDismissRequest,
                    buttonOrientation = orientation,
                )
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1274527350,
                        0,
                        -1,
                        "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:113)"
                    );
                }
                val dismissValue = remember(dialogState) { DismissAction(dialogState, 5) }
                val onDismiss = dismissValue as () -> Unit
                // Cancel gets its own remembered callback, so this branch uses three slots
                // where the id 0 branch uses two.
                val cancelValue = remember(dialogState) { DismissDialogAction(dialogState, 8) }
                val onCancel = cancelValue as (Boolean) -> Unit
                // navActions first selects id 1: go to the list route, then hide.
                val confirmValue = remember(navActions, dialogState) { BooleanCallbackHandler(navActions, dialogState) }
                val onDismissRequest = confirmValue as (Boolean) -> Unit
                CommonTipsDialog.drawTipsDialog(
                    title = "开通会员",
                    message = "\u8bf7\u5148\u5f00\u901a\u4f1a\u5458\u3002\u5f00\u901a\u4f1a\u5458\u540e\uff0c\u4f60\u5c06\u83b7\u5f97\u201c\u4f1a\u5458\u8eab\u4efd\u6807\u8bc6\u201d\u3001\u201c\u9690\u85cf\u5728\u7ebf\u65f6\u95f4\u201d\u3001\u201c\u6e05\u9664\u8bbf\u95ee\u811a\u5370\u201d\u3001\u540c\u6b65\u5386\u53f2\u6d88\u606f\u201d\u3001\u201c\u7b7e\u5230\u5956\u52b1\u7ffb\u500d\u3001\u8865\u7b7e\u201d\u7b49\u7279\u6743\u3002",
                    cancelText = "暂不开通",
                    confirmText = "立即开通",
                    autoDismiss = true,
                    onDismiss = onDismiss,
                    onCancel = onCancel,
                    onConfirm = onDismissRequest,
                )
                if (isTraceInProgress()) {
                    traceEventEnd();
                }
            }
        }
    }
}
