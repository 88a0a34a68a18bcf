/*
 * Column content that draws one of two CommonTipsDialog prompts, picked by id, and wires their
 * buttons to dialogState and navigation. Each branch may skip when inputs are unchanged, then
 * remembers its callbacks keyed on the state they capture, then calls drawTipsDialog with fifteen
 * positional arguments. Branch 0 shows a verification prompt with lambda3 as its body and a
 * handler that hides the dialog before cartRoute. The other branch adds a message, a cancel label
 * and a cancel callback, and its handler calls listRoute. Remembered values are matched by
 * position, so the order of the remember blocks must not change between compositions.
 */
package app.ui.network

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import app.dialog.CommonTipsDialog
import app.nav.AppRoutes
import app.ui.compose.call
import app.ui.me.DismissAction
import app.ui.me.DismissDialogAction
import ui.basic.DialogState

/**
 * id 0 selects the verification prompt; every other value selects the second prompt.
 */
class NetworkStateContent(
    private val dialogState: DialogState,
    private val navActions: AppRoutes,
    private val id: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        val dirty = changed;
        when (id) {
            0 -> {
                // With changed 16, 16 and 0x51 is 16, so a skipping composer reuses the previous
                // output; with 17 the low bit survives the mask and the branch redraws.
                if ((dirty and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd();
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -451940803,
                            dirty,
                            -1,
                            "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:76)"
                        );
                    }
                    // Passed only by this branch; the second call leaves that argument position
                    // null.
                    val orientation = Orientation.Vertical
                    // lambda3 is typed (Composer, Int) -> Unit; the cast holds because a
                    // composable no-argument lambda takes that form at runtime.
                    val content = ObserveNetworkStateUIKtComposableSingletons.lambda3 as @Composable () -> Unit
                    // Remembered callbacks are rebuilt only when their captured state changes
                    val dismissChanged = composer.changed(dialogState)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue == Composer.Empty) {
                        dismissValue = DismissAction(dialogState, 4)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    // Uses or rather than ||, so both changed calls always run and the composer
                    // records both keys.
                    val confirmChanged = composer.changed(dialogState) or composer.changed(navActions)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue == Composer.Empty) {
                        // The (dialogState, navActions) order selects BooleanCallbackHandler's id
                        // 0 path, which hides the dialog and then calls cartRoute; swapping the
                        // arguments would route to listRoute instead.
                        confirmValue = BooleanCallbackHandler(dialogState, navActions)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onDismissRequest = confirmValue as (Boolean) -> Unit
                    // Title size, message, colour, content size and both window flags keep the
                    // dialog's defaults.
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            "请先完成真人认证",
                            17f,
                            null,
                            Color(0xFF060606),
                            content,
                            13f,
                            "",
                            "立即认证",
                            true,
                            onDismiss,
                            null,
                            onDismissRequest,
                            orientation,
                            true,
                            true
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd();
                    }
                }
            }
            else -> {
                // Same skip rule as branch 0, applied to this prompt.
                if ((dirty and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd();
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1274527350,
                            dirty,
                            -1,
                            "com.zennovo.velnolix.ui.NetworkStateHandlerUI.<anonymous>.<anonymous> (ObserveNetworkStateUI.kt:113)"
                        );
                    }
                    val dismissChanged = composer.changed(dialogState)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue == Composer.Empty) {
                        dismissValue = DismissAction(dialogState, 5)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    // The cancel callback is keyed on dialogState alone, since it captures nothing
                    // else.
                    val cancelChanged = composer.changed(dialogState)
                    var cancelValue = composer.rememberedValue()
                    if (cancelChanged || cancelValue == Composer.Empty) {
                        cancelValue = DismissDialogAction(dialogState, 8)
                        composer.updateRememberedValue(cancelValue)
                    }
                    val onCancel = cancelValue as (Boolean) -> Unit
                    val confirmChanged = composer.changed(navActions) or composer.changed(dialogState)
                    var confirmValue = composer.rememberedValue()
                    if (confirmChanged || confirmValue == Composer.Empty) {
                        // Here navActions comes first, which builds BooleanCallbackHandler's id 1
                        // path: listRoute runs before the dialog is hidden.
                        confirmValue = BooleanCallbackHandler(navActions, dialogState)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onDismissRequest = confirmValue as (Boolean) -> Unit
                    composer.call {
                        // Passes a message string, the cancel label and onCancel where branch 0
                        // had null or empty text. It also passes null where branch 0 passed
                        // lambda3 and the orientation.
                        CommonTipsDialog.drawTipsDialog(
                            "开通会员",
                            17f,
                            "\u8bf7\u5148\u5f00\u901a\u4f1a\u5458\u3002\u5f00\u901a\u4f1a\u5458\u540e\uff0c\u4f60\u5c06\u83b7\u5f97\u201c\u4f1a\u5458\u8eab\u4efd\u6807\u8bc6\u201d\u3001\u201c\u9690\u85cf\u5728\u7ebf\u65f6\u95f4\u201d\u3001\u201c\u6e05\u9664\u8bbf\u95ee\u811a\u5370\u201d\u3001\u540c\u6b65\u5386\u53f2\u6d88\u606f\u201d\u3001\u201c\u7b7e\u5230\u5956\u52b1\u7ffb\u500d\u3001\u8865\u7b7e\u201d\u7b49\u7279\u6743\u3002",
                            Color(0xFF060606),
                            null,
                            13f,
                            "暂不开通",
                            "立即开通",
                            true,
                            onDismiss,
                            onCancel,
                            onDismissRequest,
                            null,
                            true,
                            true
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd();
                    }
                }
            }
        }
    }
}
