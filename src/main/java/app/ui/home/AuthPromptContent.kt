/*
 * Draws the body of a verification prompt dialog inside a ColumnScope, choosing one of four
 * layouts by variant. Each branch remembers a DismissAction built from the dialog state and a
 * ConfirmActionCallback built from the state and onVerify. It passes both to
 * CommonTipsDialog.drawTipsDialog along with a fixed title, content layout, confirm label and
 * vertical buttons. AuthClickHandler builds it with variant 0 or 1 and calls it through with(...)
 * inside DialogState.show.
 */
package app.ui.home

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dialog.CommonTipsDialog
import app.ui.me.DismissAction
import app.ui.network.ConfirmActionCallback
import ui.basic.DialogState

/**
 * 共享的认证提示弹窗内容，通过 [CommonTipsDialog.drawTipsDialog] 绘制。
 *
 * @param state 对话框状态
 * @param onVerify 点击「立即认证」时触发的回调
 * @param variant 选择弹窗内容变体：
 *   - `0`、`2`：真人认证提示
 *   - `1`、`3`：实名认证提示
 */
class AuthPromptContent(
    private val state: DialogState,
    private val onVerify: () -> Unit,
    flags: Int,
    private val variant: Int,
) {

    /**
     * This is a ColumnScope extension operator, so a caller needs both this object and a
     * ColumnScope receiver in scope; with(...) inside the dialog content supplies them.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Only 0, 1 and 2 are matched exactly. The value 3 and every other value, including
        // negatives, fall to the else branch and get the second real-name layout.
        when (variant) {
            0 -> {
                val dismissAction = remember(state) {
                    DismissAction(state, 11)
                }
                // The callback is recreated whenever state or onVerify changes. The key order
                // differs between branches, but a change in either key still invalidates the
                // cached callback.
                val confirmAction = remember(
                    state, onVerify
                ) {
                    // Here and in variant 2, state comes before onVerify. Variants 1 and else pass
                    // onVerify first, and the last argument is different in every branch.
                    ConfirmActionCallback(state, onVerify, 1)
                }
                CommonTipsDialog.drawTipsDialog(
                    title = "请先完成真人认证",
                    content = realPersonAuthContentLayout1,
                    cancelText = "",
                    confirmText = "立即认证",
                    autoDismiss = true,
                    onDismiss = dismissAction,
                    onConfirm = confirmAction,
                    buttonOrientation = Orientation.Vertical
                )
            }

            1 -> {
                val dismissAction = remember(state) {
                    DismissAction(state, 12)
                }
                val confirmAction = remember(
                    onVerify, state
                ) {
                    ConfirmActionCallback(onVerify, state, 2)
                }
                CommonTipsDialog.drawTipsDialog(
                    title = "请先完成实名认证",
                    content = realNameAuthContentLayout1,
                    cancelText = "",
                    confirmText = "立即认证",
                    autoDismiss = true,
                    onDismiss = dismissAction,
                    onConfirm = confirmAction,
                    buttonOrientation = Orientation.Vertical
                )
            }

            // This branch has the same title and buttons as variant 0. Only the content layout and
            // the numbers given to the two actions differ.
            2 -> {
                val dismissAction = remember(state) {
                    DismissAction(state, 13)
                }
                val confirmAction = remember(
                    state, onVerify
                ) {
                    ConfirmActionCallback(state, onVerify, 3)
                }
                CommonTipsDialog.drawTipsDialog(
                    title = "请先完成真人认证",
                    content = realPersonAuthContentLayout2,
                    cancelText = "",
                    confirmText = "立即认证",
                    autoDismiss = true,
                    onDismiss = dismissAction,
                    onConfirm = confirmAction,
                    buttonOrientation = Orientation.Vertical
                )
            }

            else -> {
                // This branch relates to variant 1 as variant 2 relates to variant 0: it has the
                // same title, the second content layout and its own action numbers.
                val dismissAction = remember(state) {
                    DismissAction(state, 14)
                }
                val confirmAction = remember(
                    onVerify, state
                ) {
                    ConfirmActionCallback(onVerify, state, 4)
                }
                CommonTipsDialog.drawTipsDialog(
                    title = "请先完成实名认证",
                    content = realNameAuthContentLayout2,
                    cancelText = "",
                    confirmText = "立即认证",
                    autoDismiss = true,
                    onDismiss = dismissAction,
                    onConfirm = confirmAction,
                    buttonOrientation = Orientation.Vertical
                )
            }
        }
    }
}
