/*
 * Implements one three-argument function object whose integer type picks among several composable
 * bodies and one plain action, with first and second carrying the values that branch needs. The
 * composable branches take the Composer from the second argument and change flags from the third.
 * They may skip entirely; otherwise they cache callbacks in the composer's remembered slots before
 * showing a dialog or a column of header rows. Branch 5 ignores its arguments, hides a visibility
 * state and asks the home view model to refresh. No branch reads the first argument, and every
 * call returns Unit.
 */
package ui.message

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.dialog.CommonTipsDialog
import app.gift.ui.GiftDialogContent
import app.nav.AppUiState
import app.ui.compose.InviteCodeDialog
import app.ui.compose.call
import app.ui.compose.header
import app.ui.home.MineScreenAction
import app.ui.home.NotificationSettingsAction
import app.ui.me.DismissAction
import app.ui.me.DismissDialogAction
import app.ui.me.DispatchLambda
import app.ui.me.MenuItemAction
import callback.InviteCodeCallback
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import kotlin.jvm.internal.Lambda
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.dialog.home.OpenNotificationDialog

// The names this file's branches give the app's actions and the activity.
private typealias AppContext = ComponentActivity
private typealias NotificationConfirmAction = NotificationSettingsAction
private typealias MarkMessageLambda = MineScreenAction

// Shared three-argument lambda; type selects which screen content or callback it runs.
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the type 2 variant, the user-detail rows, with the user data as first and the ID
     * click handler as second; the trailing Int is neither stored nor read.
     */
    constructor(data: UserInfoData, onIdClick: DispatchLambda, unused: Int) : this(2, data, onIdClick)

    /**
     * For every branch but 5, p2 must be the Composer and p3 a Number holding change flags, or the
     * cast throws ClassCastException. A mismatch between type and the runtime classes of first and
     * second fails the same way.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Types 0 to 6 each have a branch; any other value, such as 7 or -1, falls to the else
        // branch, which shows the notification dialog.
        when (type) {
            0 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // The group is skipped and nothing is emitted only when the flags masked with 0x51
                // equal exactly 16 and the composer allows skipping. For example, flags 0x10 give
                // 16 and can skip, while 0x11 gives 17 and always recomposes.
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // traceEventStart runs only while tracing is active and is paired with the
                    // traceEventEnd at the end of the branch, so the two checks must stay
                    // balanced.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            911702175, changedFlags, -1,
                            "com.zennovo.velnolix.ui.message.CallListUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CallListUI.kt:200)"
                        )
                    }
                    val dialogState = first as DialogState
                    val changed = composer.changed(dialogState)
                    // The remembered slot keeps the dismiss callback from the previous
                    // composition. It is rebuilt only when the dialog state instance changed, or
                    // on first composition while the slot still holds Composer.Empty, so
                    // recompositions pass the dialog the same callback object.
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissAction(dialogState, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.call {
                        // The NotificationSettingsAction is built from the activity and the dialog
                        // state anew on each composition; only the dismiss callback is cached.
                        OpenNotificationDialog(
                            onDismiss as () -> Unit,
                            NotificationConfirmAction(second as AppContext, dialogState),
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1185273494, changedFlags, -1,
                            "com.zennovo.velnolix.ui.user.AddUserInfoUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdduserInfoUI.kt:218)"
                        )
                    }
                    val dialogState = first as DialogState
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissAction(dialogState, 2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // This is not remembered, so each composition builds a new DispatchLambda over
                    // the view model and the dialog state. The InviteCodeCallback below forwards
                    // each submitted code string to it.
                    val submitCode = DispatchLambda(3, second as AddUserInfoViewModel, dialogState)
                    composer.call {
                        InviteCodeDialog(
                            onDismiss as () -> Unit,
                            object : InviteCodeCallback {
                                override fun onSubmit(code: String) {
                                    submitCode(code)
                                }
                            }
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1353011875, changedFlags, -1,
                            "com.zennovo.velnolix.ui.user.UserDetailAboutUI.<anonymous>.<anonymous> (UserDetailScreen.kt:859)"
                        )
                    }
                    val data1 = first as UserInfoData

                    val age = data1.age
                    // Each optional row sits in its own replaceable group with a fixed key. A row
                    // that appears or disappears between compositions therefore does not shift the
                    // slots of the rows after it.
                    composer.startReplaceableGroup(-921930087)
                    if (age != null) {
                        // An age of 25 yields the text 25 followed by the age suffix, shown after
                        // the sex icon.
                        val ageText = "${data1.age}岁"
                        val sex = data1.sex
                        // A sex value of exactly 1 selects one icon resource; any other value,
                        // including null, selects the other. Both icons are drawn at 19 by 19 dp.
                        val iconRes = if (sex == 1) 2131165515 else 2131165514
                        composer.call { ageText.header(iconRes, DpSize(19.dp, 19.dp)) }
                    }
                    composer.endReplaceableGroup()

                    val height = data1.height
                    composer.startReplaceableGroup(-921929757)
                    if (height != null) {
                        composer.call { "${data1.height}cm".header() }
                    }
                    composer.endReplaceableGroup()

                    val education = data1.education
                    composer.startReplaceableGroup(-921929646)
                    if (education != null) {
                        // Education is shown through toString, so the row shows the field's own
                        // text form without a prefix; work is handled the same way further down.
                        composer.call { data1.education.toString().header() }
                    }
                    composer.endReplaceableGroup()

                    val feeling = data1.feeling
                    composer.startReplaceableGroup(-921929536)
                    if (feeling != null) {
                        // Feeling codes 1, 2 and 3 map to three fixed labels; any other non-null
                        // value, such as 0 or 4, shows the fallback label.
                        composer.call {
                            "${
                                when (data1.feeling) {
                                    1 -> "单身"
                                    2 -> "热恋中"
                                    3 -> "离婚"
                                    else -> "未知"
                                }
                            }".header()
                        }
                    }
                    composer.endReplaceableGroup()

                    val currentResidence = data1.currentResidence
                    composer.startReplaceableGroup(-921929198)
                    if (currentResidence != null) {
                        composer.call { "现居·${data1.currentResidence}".header() }
                    }
                    composer.endReplaceableGroup()

                    val hometown = data1.hometown
                    composer.startReplaceableGroup(-921929077)
                    if (hometown != null) {
                        composer.call { "家乡·${data1.hometown}".header() }
                    }
                    composer.endReplaceableGroup()

                    val work = data1.work
                    composer.startReplaceableGroup(-921928968)
                    if (work != null) {
                        composer.call { data1.work.toString().header() }
                    }
                    composer.endReplaceableGroup()

                    val income = data1.income
                    composer.startReplaceableGroup(-921928864)
                    if (income != null) {
                        composer.call { "年收入：${data1.income}".header() }
                    }
                    composer.endReplaceableGroup()

                    val userId = data1.userId
                    composer.startReplaceableGroup(-921928754)
                    if (userId != null) {
                        val idText = "ID：${data1.userId}"
                        val iconSize = DpSize(15.dp, 15.dp)
                        val onIdClick = second as DispatchLambda
                        // The click handler is remembered against onIdClick. A new MenuItemAction
                        // wrapping a forwarder to it is made only when that handler changed or on
                        // first composition.
                        val changed = composer.changed(onIdClick)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = MenuItemAction({ onIdClick(it) }, 17)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.call {
                            // The ID row carries a 15 by 15 dp end icon and uses the cached click
                            // callback.
                            idText.header(endIconRes = 2131165535, endIconSize = iconSize, onClick = onClick as () -> Unit)
                        }
                    }
                    composer.endReplaceableGroup()

                    if (data1.latestOnlineTime != null) {
                        composer.call { "最近上线时间：${data1.latestOnlineTime}".header() }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1138941397, changedFlags, -1,
                            "com.zennovo.velnolix.ui.chat.ChatUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatUI.kt:767)"
                        )
                    }
                    // first is the chat's send callback (content, gift, type).
                    val onSendGift = first as (Any?, Any?, Any?) -> Any?
                    val changed = composer.changed(onSendGift)
                    val visibility = second as ContentVisibilityState
                    // Both change checks run on every pass because or does not short-circuit. This
                    // keeps the composer's change-tracking slots in the same order each time, and
                    // the callback is rebuilt when either the send callback or the visibility
                    // state changed.
                    val anyChanged = changed or composer.changed(visibility)
                    var onGiftSelected = composer.rememberedValue()
                    if (anyChanged || onGiftSelected === Composer.Empty) {
                        onGiftSelected = DispatchLambda(15, visibility, onSendGift)
                        composer.updateRememberedValue(onGiftSelected)
                    }
                    composer.call {
                        // Each pick from the gift dialog passes only its giftItem to the cached
                        // DispatchLambda.
                        GiftDialogContent({ (onGiftSelected as DispatchLambda)(it.giftItem) })
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            310128971, changedFlags, -1,
                            "com.zennovo.velnolix.ui.dynamic.DynamicMessageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DynamicMessageScreen.kt:120)"
                        )
                    }
                    // The four string resources supply the title, message, confirm label and
                    // cancel label, and they are read during composition on every non-skipped
                    // pass.
                    val title = composer.call { stringResource(2131755424) }
                    val content = composer.call { stringResource(2131755421) }
                    val confirmText = composer.call { stringResource(2131755423) }
                    val cancelText = composer.call { stringResource(2131755422) }
                    val orientation = Orientation.Vertical
                    val dialogState = first as DialogState
                    // The delete action is built from the dialog state and the dynamic message
                    // view model on each composition and is not remembered; only the dismiss
                    // callback below is cached.
                    val deleteAction = DispatchLambda(18, dialogState, second as DynamicMessageViewModel)
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissDialogAction(dialogState, 15)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // Cancel runs the delete and confirm dismisses, with no auto-dismiss after either.
                    composer.call {
                        CommonTipsDialog.drawTipsDialog(
                            title, message = content, cancelText = cancelText, confirmText = confirmText,
                            autoDismiss = false, onCancel = { deleteAction(it) }, onConfirm = onDismiss as (Any?) -> Unit,
                            buttonOrientation = orientation
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // This is the only branch that does not compose. It ignores all three arguments, hides
            // the visibility state first, then calls refresh on the home view model with fixed
            // arguments.
            5 -> {
                (first as ContentVisibilityState).setVisible(false)
                (second as HomeViewModel).refresh(20, "2")
            }
            6 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1386935843, changedFlags, -1,
                            "com.zennovo.velnolix.ui.home.MessageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageScreen.kt:208)"
                        )
                    }
                    val dialogState = first as DialogState
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissDialogAction(dialogState, 18)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // This branch reads two remembered slots in a fixed order: dismiss first, then
                    // mark-all-read. Reordering them, or reading one only on some passes, would
                    // hand each later slot the other's value.
                    val dismissLambda = onDismiss as (Any?) -> Unit
                    val uiState = second as AppUiState
                    // The mark-all-read callback is rebuilt when the UI state or the dialog state
                    // changed. Here the dialog state is checked again, and that check consumes its
                    // own change slot.
                    val anyChanged = composer.changed(uiState) or composer.changed(dialogState)
                    var onMarkAllRead = composer.rememberedValue()
                    if (anyChanged || onMarkAllRead === Composer.Empty) {
                        onMarkAllRead = MarkMessageLambda(0, uiState, dialogState)
                        composer.updateRememberedValue(onMarkAllRead)
                    }
                    composer.call {
                        // Cancel only dismisses through the cached callback, while confirm
                        // forwards its argument to the cached mark-all-read callback. autoDismiss
                        // is not passed, so the dialog's default applies.
                        CommonTipsDialog.drawTipsDialog(
                            "系统提示",
                            message = "确定将所有消息设为已读吗？",
                            cancelText = "取消", confirmText = "确定",
                            onCancel = dismissLambda, onConfirm = { (onMarkAllRead as MarkMessageLambda)(it) }
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1521934376, changedFlags, -1,
                            "com.zennovo.velnolix.ui.home.MessageScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageScreen.kt:333)"
                        )
                    }
                    val dialogState = first as DialogState
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissAction(dialogState, 10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.call {
                        // This is the same dialog as branch 0, but second only has to be a Context
                        // here, and the dismiss callback is built with 10 instead of 1.
                        OpenNotificationDialog(
                            onDismiss as () -> Unit,
                            NotificationSettingsAction(second as Context, dialogState),
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every branch falls through to here, so the result is always Unit.
        return Unit
    }
}
