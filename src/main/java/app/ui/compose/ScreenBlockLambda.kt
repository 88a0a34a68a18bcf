/*
 * Draws the content of several dialogs and one animated pane as a single composable lambda, and
 * caseId picks which body runs. Cases 0 and 2 draw the blacklist confirmation for the user-detail
 * and chat screens, and case 1 draws the delete-post confirmation. Case 3 runs a disposable effect
 * and then calls the content it was given. Any other id, including the 4 set by the secondary
 * constructor, draws the teenager-protection dialog. Callbacks whose identity must survive
 * recomposition are kept in remember slots, and the confirm actions are built afresh on each pass.
 */
package app.ui.compose

import app.callbacks.DispatchLambda
import app.dialog.CommonTipsDialog
import app.ui.widget.ChatComposables
import app.nav.AppRoutes
import app.ui.home.ProfileConstraints
import app.ui.me.BindAccountActionRunner
import app.ui.me.DismissDialogAction
import app.ui.me.DispatchLambda2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import android.content.Context
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import ui.basic.DialogState
import ui.dialog.home.TeenagerProtectDialog

// The dialog host, the routes and the callback classes under the names this file gives them.
private typealias SheetHost = DialogState
private typealias HomeController = AppRoutes
private typealias DialogDismissHandler = DismissDialogAction
private typealias PanelConfirmAction = BindAccountActionRunner
private typealias PanelCancelAction = ProfileConstraints

/**
 * What each field holds depends on caseId. In cases 0 and 2, navigator is the sheet host,
 * viewModel the screen's view model, context an Android Context and userId a String. Case 1 puts a
 * DynamicListData in userId. Case 3 uses navigator as a SnapshotStateList, viewModel as the state
 * key, context as the transition scope and userId as the content function. The else case reads
 * context as the route controller. A field of the wrong type throws ClassCastException at its
 * cast.
 */
@Suppress("UNCHECKED_CAST")
class ScreenBlockLambda(
    val caseId: Int,
    val navigator: Any?,
    val viewModel: Any?,
    val context: Any?,
    val userId: Any?
) : (Any?, Composer, Int) -> Unit {

    /**
     * Sets caseId to 4, which no branch names, so these instances always take the else branch; the
     * arguments are reordered into the primary constructor's slots.
     */
    constructor(viewModel: MainViewModel, userId: String, navigator: SheetHost, context: HomeController) :
        this(4, navigator, viewModel, context, userId)

    /**
     * scope is read only by case 3. intValue0 carries the caller's change flags, and case 3 adds
     * the scope's own change bits to them before deciding whether to skip.
     */
    override fun invoke(scope: Any?, composer: Composer, intValue0: Int) {
        var intValue: Int = intValue0
        when (caseId) {
            0 -> {
                val userDetailViewModel = viewModel as UserDetailViewModel
                val ctx = context as Context
                val uid = userId as String
                // The body is skipped only when the masked flags equal 16 and the composer allows
                // skipping. intValue 16 skips, while 17 gives 17 and 0x51 = 17 and runs the body.
                // The same test guards cases 1 and 2 and the else case.
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each traceEventStart is paired with the traceEventEnd at the end of the same
                    // branch, and both sit on the non-skipped path, so a skipped pass records no
                    // event.
                    if (isTraceInProgress()) {
                        traceEventStart(1622180431, intValue, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:472)")
                    }
                    val orientation = Orientation.Vertical
                    val content = UserDetailComposables.blacklistContent
                    val sheet = navigator as SheetHost
                    // Each callback is rebuilt only on first composition or when the sheet
                    // instance changes, so the dialog sees the same lambdas across
                    // recompositions. Remember slots are positional, so these two lookups must
                    // keep this order on every pass.
                    val actionChanged = composer.changed(sheet)
                    var rememberedAction = composer.rememberedValue()
                    if (actionChanged || rememberedAction === Composer.Empty) {
                        rememberedAction = { DismissDialogAction(sheet, 3)(true) }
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
                    // This action is not remembered: a new confirm action holding the view model,
                    // context, user id and sheet is built on every pass that runs this body.
                    val confirm = DispatchLambda2(3, userDetailViewModel, ctx, uid, sheet)
                    composer.call {
                        // The buttons are laid out vertically. onConfirm wraps confirm in a fresh
                        // lambda, so its identity changes on each pass even when the inputs stay
                        // the same.
                        CommonTipsDialog.drawTipsDialog(
                            "加入黑名单",
                            content = content,
                            cancelText = "暂不加入",
                            confirmText = "继续加入黑名单",
                            autoDismiss = true,
                            onDismiss = dismissAction,
                            onCancel = dismissHandler,
                            onConfirm = { confirm.invoke(it) },
                            buttonOrientation = orientation,
                        )
                    }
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
                    // This case lays out its buttons horizontally, while both blacklist cases use
                    // vertical buttons.
                    val orientation = Orientation.Horizontal
                    val changed = composer.changed(sheet)
                    var rememberedHandler = composer.rememberedValue()
                    if (changed || rememberedHandler === Composer.Empty) {
                        rememberedHandler = DialogDismissHandler(sheet, 7)
                        composer.updateRememberedValue(rememberedHandler)
                    }
                    val dismissHandler: (Any?) -> Unit = rememberedHandler as (Any?) -> Unit
                    // This uses the same class as the blacklist confirm, but with 5 as its number
                    // and the sheet as the second argument instead of the last. It carries the
                    // post to delete rather than a user id.
                    val confirm = DispatchLambda2(5, sheet, userDetailViewModel, ctx, dynamic)
                    // Unlike the blacklist branches, this leaves the dismiss action at its default and
                    // keeps only the remembered dismiss handler.
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            "温馨提示",
                            message = "是否确认删除动态？",
                            cancelText = "取消",
                            confirmText = "删除",
                            autoDismiss = true,
                            onCancel = dismissHandler,
                            onConfirm = { confirm.invoke(it) },
                            buttonOrientation = orientation,
                        )
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            // Mirrors case 0 for the chat screen. ChatViewModel takes the place of
            // UserDetailViewModel, the content comes from ChatComposables, and the callbacks get
            // 7, 12 and 9 as their numeric arguments.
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
                        rememberedAction = { DismissDialogAction(sheet, 7)(true) }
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
                    val confirm = DispatchLambda2(9, chatViewModel, ctx, uid, sheet)
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            "加入黑名单",
                            content = content,
                            cancelText = "暂不加入",
                            confirmText = "继续加入黑名单",
                            autoDismiss = true,
                            onDismiss = dismissAction,
                            onCancel = dismissHandler,
                            onConfirm = { confirm.invoke(it) },
                            buttonOrientation = orientation,
                        )
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            3 -> {
                val visibilityScope = scope
                // When the low flag bits under mask 6 say nothing about the scope, its change is
                // checked here. changed compares by equality when bit 8 is clear, and
                // changedInstance compares by identity when it is set. The check adds 4 if the
                // scope changed and 2 if not; for example, intValue 16 with an unchanged scope
                // becomes 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((intValue and 8) == 0) composer.changed(visibilityScope) else composer.changedInstance(visibilityScope)).let { if (it) 4 else 2 }
                }
                // Continuing that example, 18 and 0x13 = 18, so the pass skips if the composer
                // allows it. A changed scope gives 20, and 20 and 0x13 = 16, so the body
                // recomposes.
                if ((intValue and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-616195562, intValue, -1, "androidx.compose.animation.AnimatedContent.<anonymous>.<anonymous>.<anonymous> (AnimatedContent.kt:793)")
                    }
                    val stateList = navigator as SnapshotStateList<*>
                    val changed = composer.changed(stateList)
                    val stateKey = viewModel
                    // Kotlin's or evaluates both sides, so all three change checks run on every
                    // pass and the number of slot reads before the remember lookup stays the same.
                    val keyChanged = changed or composer.changedInstance(stateKey)
                    val transitionScope = context
                    val anyChanged = keyChanged or composer.changedInstance(transitionScope)
                    var rememberedEffect = composer.rememberedValue()
                    // The effect body is rebuilt when the list, the key or the transition scope
                    // changes. A body built here waits for the next scope change before it runs.
                    if (anyChanged || rememberedEffect === Composer.Empty) {
                        rememberedEffect = DispatchLambda(stateList, stateKey, transitionScope, 29)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    // The effect is keyed on visibilityScope alone, so it disposes and restarts
                    // only when that scope changes.
                    composer.call {
                        DisposableEffect(visibilityScope, rememberedEffect as DisposableEffectScope.() -> DisposableEffectResult)
                    }
                    // The transition scope's target-size map and its content-scope class are internal
                    // to compose-animation, so the content gets the visibility scope and the key.
                    val contentScope = visibilityScope
                    // The content gets flags of 0, and whatever it returns is dropped.
                    val contentFlags = 0
                    (userId as (Any?, Any?, Composer, Int) -> Any?).invoke(contentScope, stateKey, composer, contentFlags)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                // Reached by caseId 4 from the secondary constructor and by any id other than 0 to
                // 3. Unlike the other cases, the casts come only after the skip test, so a skipped
                // pass never checks the field types.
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
                    composer.call {
                        // Both actions are created on every pass with the view model, the text and
                        // the sheet, and only the confirm action also receives the route
                        // controller.
                        TeenagerProtectDialog(PanelConfirmAction(6, mainViewModel, text, sheet, controller), PanelCancelAction(mainViewModel, text, sheet, 4))
                    }
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
