package app.ui.compose

import app.ui.dialog.ConfirmDialogs
import app.callbacks.DispatchLambda
import app.ui.main.PanelCancelAction
import app.ui.me.DialogDismissHandler
import app.ui.me.DismissDialogAction
import app.ui.me.DispatchLambda2
import app.ui.me.PanelConfirmAction
import app.ui.model.HomeController
import app.ui.panel.ActionPanels
import app.ui.sheet.SheetHost
import app.ui.widget.ChatComposables
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.content.Context
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

/**
 * One composable body shared by several screens. caseId picks the branch, and navigator,
 * viewModel, context and userId are cast to whatever that branch expects, so a mismatched pairing
 * fails with ClassCastException during composition.
 */
class ScreenBlockLambda(
    val caseId: Int,
    val navigator: Any?,
    val viewModel: Any?,
    val context: Any?,
    val userId: Any?
) : (Any?, Composer, Int) -> Unit {

    /**
     * Convenience form for the main-screen panel. caseId 4 has no branch of its own and falls
     * through to else.
     */
    constructor(viewModel: MainViewModel, userId: String, navigator: SheetHost, context: HomeController) :
        this(4, navigator, viewModel, context, userId)

    override fun invoke(scope: Any?, composer: Composer, intValue0: Int) {
        var intValue: Int = intValue0
        when (caseId) {
            0 -> {
                val userDetailViewModel = viewModel as UserDetailViewModel
                val ctx = context as Context
                val uid = userId as String
                // Skips only when the changed bits report nothing changed and the composer allows
                // skipping. Otherwise the dialog is recomposed.
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1622180431, intValue, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:472)")
                    }
                    val orientation = Orientation.Vertical
                    val content: ComposableLambda = UserDetailComposables.blacklistContent
                    val sheet = navigator as SheetHost
                    // Each callback is rebuilt only on first composition or when the sheet
                    // instance changes, so ConfirmDialog sees the same lambdas across
                    // recompositions. Remember slots are positional, so these two lookups must
                    // keep this order on every pass.
                    val actionChanged = composer.changed(sheet)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        rememberedAction = DismissDialogAction(sheet, 3)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val dismissAction = rememberedAction as () -> Unit
                    val handlerChanged = composer.changed(sheet)
                    var rememberedHandler = composer.rememberedValue()
                    if (handlerChanged || rememberedHandler === Composer.Empty) {
                        rememberedHandler = DialogDismissHandler(sheet, 5)
                        composer.updateRememberedValue(rememberedHandler)
                    }
                    val dismissHandler = rememberedHandler as (Any?) -> Unit
                    ConfirmDialogs.ConfirmDialog("加入黑名单", 0.0f, null, 0L, content, 0.0f, "暂不加入", "继续加入黑名单", true, dismissAction, dismissHandler, DispatchLambda2(3, userDetailViewModel, ctx, uid, sheet), orientation, false, false, composer, 114843654, 0x180, 24622)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            1 -> {
                val sheet = navigator as SheetHost
                val ctx = context as Context
                val userDetailViewModel = viewModel as UserDetailViewModel
                val dynamic = userId as DynamicListData
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1502844564, intValue, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:307)")
                    }
                    val orientation = Orientation.Horizontal
                    val changed = composer.changed(sheet)
                    var rememberedHandler = composer.rememberedValue()
                    if (changed || rememberedHandler === Composer.Empty) {
                        rememberedHandler = DialogDismissHandler(sheet, 7)
                        composer.updateRememberedValue(rememberedHandler)
                    }
                    val dismissHandler: (Any?) -> Unit = rememberedHandler as (Any?) -> Unit
                    // Unlike the blacklist branches, this passes null for the dismiss action and
                    // keeps only the remembered dismiss handler.
                    ConfirmDialogs.ConfirmDialog("温馨提示", 0.0f, "是否确认删除动态？", 0L, null, 0.0f, "取消", "删除", true, null, dismissHandler, DispatchLambda2(5, sheet, userDetailViewModel, ctx, dynamic), orientation, false, false, composer, 114819462, 0x180, 25146)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            2 -> {
                val sheet = navigator as SheetHost
                val chatViewModel = viewModel as ChatViewModel
                val ctx = context as Context
                val uid = userId as String
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1148583232, intValue, -1, "com.zennovo.velnolix.ui.chat.ChatUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatUI.kt:473)")
                    }
                    val orientation = Orientation.Vertical
                    val content = ChatComposables.blacklistContent
                    val actionChanged = composer.changed(sheet)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        rememberedAction = DismissDialogAction(sheet, 7)
                        composer.updateRememberedValue(rememberedAction)
                    }
                    val dismissAction = rememberedAction as () -> Unit
                    val handlerChanged = composer.changed(sheet)
                    var rememberedHandler = composer.rememberedValue()
                    if (handlerChanged || rememberedHandler === Composer.Empty) {
                        rememberedHandler = DialogDismissHandler(sheet, 12)
                        composer.updateRememberedValue(rememberedHandler)
                    }
                    val dismissHandler: (Any?) -> Unit = rememberedHandler as (Any?) -> Unit
                    ConfirmDialogs.ConfirmDialog("加入黑名单", 0.0f, null, 0L, content, 0.0f, "暂不加入", "继续加入黑名单", true, dismissAction, dismissHandler, DispatchLambda2(9, chatViewModel, ctx, uid, sheet), orientation, false, false, composer, 114843654, 0x180, 24622)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            3 -> {
                val visibilityScope = scope
                // The scope's change state is computed only if the caller left it unknown. Bit 8
                // selects an identity check (changedInstance) over an equality check. The result
                // ORs in 4 for changed or 2 for unchanged.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((intValue and 8) == 0) composer.changed(visibilityScope) else composer.changedInstance(visibilityScope)).let { if (it) 4 else 2 }
                }
                // After that, this skips only when the scope is marked unchanged, the other masked
                // bits match and the composer allows skipping.
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-616195562, intValue, -1, "androidx.compose.animation.AnimatedContent.<anonymous>.<anonymous>.<anonymous> (AnimatedContent.kt:793)")
                    }
                    val stateList = navigator as SnapshotStateList<*>
                    val changed = composer.changed(stateList)
                    val stateKey = viewModel
                    // The effect is recreated when the list, the key or the transition scope
                    // changes. For the latter two, changedInstance compares by identity.
                    val keyChanged = changed or composer.changedInstance(stateKey)
                    val transitionScope = context as x.v_2
                    val anyChanged = keyChanged or composer.changedInstance(transitionScope)
                    var rememberedEffect = composer.rememberedValue()
                    if (anyChanged || rememberedEffect === Composer.Empty) {
                        rememberedEffect = DispatchLambda(stateList, stateKey, transitionScope, 29)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    // The effect is keyed on visibilityScope alone, so it disposes and restarts
                    // only when that scope changes. intValue and 14 forwards the scope's change
                    // bits.
                    DisposableEffect(visibilityScope, rememberedEffect as DisposableEffectScope.() -> DisposableEffectResult, composer, intValue and 14)
                    val targetMap = transitionScope.e
                    // This runs on every recomposition that is not skipped, outside any remember.
                    targetMap.k(stateKey, (visibilityScope as x.G_2).a)
                    var rememberedScope = composer.rememberedValue()
                    // Created once for this slot with no keys, so the same instance is handed to
                    // the content for the lifetime of this group.
                    if (rememberedScope === Composer.Empty) {
                        rememberedScope = x.i_2()
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val contentScope = rememberedScope as x.i_2
                    // The content is called with changed flags 0, so it gets no change information
                    // from this caller.
                    val contentFlags = 0
                    (userId as (Any?, Any?, Composer, Int) -> Any?).invoke(contentScope, stateKey, composer, contentFlags)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(667850919, intValue, -1, "com.zennovo.velnolix.ui.home.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:472)")
                    }
                    val controller = context as HomeController
                    val mainViewModel = viewModel as MainViewModel
                    val text = userId as String
                    val sheet = navigator as SheetHost
                    // Both panel callbacks are constructed fresh on each recomposition rather than
                    // remembered.
                    ActionPanels.ActionPanel(PanelConfirmAction(6, mainViewModel, text, sheet, controller), PanelCancelAction(mainViewModel, text, sheet, 4), composer, 0x180)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
