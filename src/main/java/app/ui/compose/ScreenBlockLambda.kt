package app.ui.compose

import app.callbacks.DispatchLambda
import app.dialog.CommonTipsDialog
import app.ui.widget.ChatComposables
import app.nav.AppRoutes
import app.ui.home.ProfileConstraints
import app.ui.me.BindAccountActionRunner
import app.ui.me.DismissDialogAction
import app.ui.me.DispatchLambda2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.ComposableLambda

/**
 * One composable body shared by several screens. caseId picks the branch, and navigator,
 * viewModel, context and userId are cast to whatever that branch expects, so a mismatched pairing
 * fails with ClassCastException during composition.
 */
@Suppress("UNCHECKED_CAST")
class ScreenBlockLambda(
    val caseId: Int,
    val navigator: Any?,
    val viewModel: Any?,
    val context: Any?,
    val userId: Any?
) {

    /**
     * Convenience form for the main-screen panel. caseId 4 has no branch of its own and falls
     * through to else.
     */
    constructor(viewModel: MainViewModel, userId: String, navigator: DialogState, context: AppRoutes) :
        this(4, navigator, viewModel, context, userId)

    @Composable
    operator fun invoke(scope: Any?) {
        when (caseId) {
            0 -> {
                val userDetailViewModel = viewModel as UserDetailViewModel
                val ctx = context as Context
                val uid = userId as String
                if (isTraceInProgress()) {
                    traceEventStart(1622180431, 0, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:472)")
                }
                val orientation = Orientation.Vertical
                val content = UserDetailComposables.blacklistContent
                val sheet = navigator as DialogState
                // Each callback is rebuilt only on first composition or when the sheet
                // instance changes, so the dialog sees the same lambdas across recompositions.
                val dismissAction = remember(sheet) { { DismissDialogAction(sheet, 3)(true) } }
                val dismissHandler = remember(sheet) { DismissDialogAction(sheet, 5) }
                val confirm = DispatchLambda2(3, userDetailViewModel, ctx, uid, sheet)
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
                if (isTraceInProgress()) traceEventEnd()
            }
            1 -> {
                val sheet = navigator as DialogState
                val ctx = context as Context
                val userDetailViewModel = viewModel as UserDetailViewModel
                val dynamic = userId as DynamicListData
                if (isTraceInProgress()) {
                    traceEventStart(-1502844564, 0, -1, "com.zennovo.velnolix.ui.user.UserDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserDetailScreen.kt:307)")
                }
                val orientation = Orientation.Horizontal
                val dismissHandler = remember(sheet) { DismissDialogAction(sheet, 7) }
                val confirm = DispatchLambda2(5, sheet, userDetailViewModel, ctx, dynamic)
                // Unlike the blacklist branches, this leaves the dismiss action at its default and
                // keeps only the remembered dismiss handler.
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
                if (isTraceInProgress()) traceEventEnd()
            }
            2 -> {
                val sheet = navigator as DialogState
                val chatViewModel = viewModel as ChatViewModel
                val ctx = context as Context
                val uid = userId as String
                if (isTraceInProgress()) {
                    traceEventStart(1148583232, 0, -1, "com.zennovo.velnolix.ui.chat.ChatUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatUI.kt:473)")
                }
                val orientation = Orientation.Vertical
                val content = ChatComposables.blacklistContent
                val dismissAction = remember(sheet) { { DismissDialogAction(sheet, 7)(true) } }
                val dismissHandler = remember(sheet) { DismissDialogAction(sheet, 12) }
                val confirm = DispatchLambda2(9, chatViewModel, ctx, uid, sheet)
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
                if (isTraceInProgress()) traceEventEnd()
            }
            3 -> {
                val visibilityScope = scope as AnimatedVisibilityScope
                if (isTraceInProgress()) {
                    traceEventStart(-616195562, 0, -1, "androidx.compose.animation.AnimatedContent.<anonymous>.<anonymous>.<anonymous> (AnimatedContent.kt:793)")
                }
                val stateList = navigator as SnapshotStateList<*>
                val stateKey = viewModel
                val transitionScope = context
                // The effect is recreated when the list, the key or the transition scope
                // changes.
                val rememberedEffect = remember(stateList, stateKey, transitionScope) {
                    DispatchLambda(stateList, stateKey, transitionScope, 29)
                }
                // The effect is keyed on visibilityScope alone, so it disposes and restarts
                // only when that scope changes.
                DisposableEffect(visibilityScope) {
                    rememberedEffect(this) as DisposableEffectResult
                }
                // The transition scope's target-size map and its content-scope class are internal
                // to compose-animation, so the content gets the visibility scope and the key.
                (userId as @Composable (Any?, Any?) -> Unit).invoke(visibilityScope, stateKey)
                if (isTraceInProgress()) traceEventEnd()
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(667850919, 0, -1, "com.zennovo.velnolix.ui.home.MainScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainScreen.kt:472)")
                }
                val controller = context as AppRoutes
                val mainViewModel = viewModel as MainViewModel
                val text = userId as String
                val sheet = navigator as DialogState
                // Both panel callbacks are constructed fresh on each recomposition rather than
                // remembered.
                TeenagerProtectDialog(BindAccountActionRunner(6, mainViewModel, text, sheet, controller), ProfileConstraints(mainViewModel, text, sheet, 4))
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    }
}
