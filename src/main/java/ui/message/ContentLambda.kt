package ui.message

import android.content.Context
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.chat.ChatGiftCallback
import androidx.activity.ComponentActivity
import app.dialog.CommonTipsDialog
import app.gift.ui.GiftDialog
import app.nav.AppUiState
import app.ui.compose.header
import app.ui.compose.inviteCodeDialog
import app.ui.home.MarkMessageLambda
import app.ui.home.NotificationSettingsAction
import app.ui.me.ActionLambda
import app.ui.me.DismissAction
import app.ui.me.DismissDialogAction
import app.ui.me.DispatchLambda
import app.ui.me.MenuItemAction
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import kotlin.jvm.internal.Lambda
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.dialog.home.OpenNotificationDialog

// Shared three-argument lambda; type selects which screen content or callback it runs.
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes type to 2 for the user detail content; the trailing Int is never read.
     */
    constructor(data: UserInfoData, onIdClick: DispatchLambda, unused: Int) : this(2, data, onIdClick)

    /**
     * p1 is never read. Every branch except 5 casts p2 to Composer and p3 to the changed flags,
     * and casts first and second to the types that branch expects. A mismatch throws
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            0 -> {
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // A masked value of 16 means nothing this lambda depends on was reported changed.
                // Only then, and only if the composer allows skipping, is the whole body skipped.
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end are guarded by the same check, so trace events stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            911702175, changedFlags, -1,
                            "com.zennovo.velnolix.ui.message.CallListUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CallListUI.kt:200)"
                        )
                    }
                    val dialogState = first as DialogState
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    // The dismiss callback is rebuilt only when the dialog state changed or the
                    // slot is still empty, so the dialog gets the same instance across
                    // recompositions.
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissDialogAction(dialogState, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The confirm action is built anew on every composition; only the dismiss
                    // callback is remembered.
                    OpenNotificationDialog.Content(
                        onDismiss as () -> Unit,
                        NotificationConfirmAction(second as ComponentActivity, dialogState),
                        composer,
                        0
                    )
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
                        onDismiss = DismissDialogAction(dialogState, 2)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // This uses the same remember pattern as type 0 with a different dismiss
                    // variant; the confirm action is not remembered.
                    inviteCodeDialog(
                        onDismiss as () -> Unit,
                        ActionLambda(3, second as AddUserInfoViewModel, dialogState),
                        composer,
                        0
                    )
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
                    // Each optional field below becomes a header only when it is non-null.
                    val data1 = first as UserInfoData

                    val age = data1.age
                    // Each conditional header sits in its own replaceable group. A field turning
                    // null or non-null then does not shift the slots of the headers after it.
                    composer.startReplaceableGroup(-921930087)
                    if (age != null) {
                        // For age 25 this reads "25岁".
                        val ageText = "${data1.age}岁"
                        val sex = data1.sex
                        // Sex 1 picks one icon; any other value, including null, picks the other.
                        val iconRes = if (sex == 1) 2131165515 else 2131165514
                        ageText.header(iconRes, DpSize(19.dp, 19.dp), 0, DpSize.Zero, null, composer, 384, 56)
                    }
                    composer.endReplaceableGroup()

                    val height = data1.height
                    composer.startReplaceableGroup(-921929757)
                    if (height != null) {
                        "${data1.height}cm".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val education = data1.education
                    composer.startReplaceableGroup(-921929646)
                    if (education != null) {
                        data1.education.toString().header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val feeling = data1.feeling
                    composer.startReplaceableGroup(-921929536)
                    // Codes 1 to 3 map to fixed labels, and any other non-null code shows the
                    // fallback label. A null value shows no header at all.
                    if (feeling != null) {
                        "${
                            when (data1.feeling) {
                                1 -> "单身"
                                2 -> "热恋中"
                                3 -> "离婚"
                                else -> "未知"
                            }
                        }".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val currentResidence = data1.currentResidence
                    composer.startReplaceableGroup(-921929198)
                    if (currentResidence != null) {
                        "现居·${data1.currentResidence}".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val hometown = data1.hometown
                    composer.startReplaceableGroup(-921929077)
                    if (hometown != null) {
                        "家乡·${data1.hometown}".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val work = data1.work
                    composer.startReplaceableGroup(-921928968)
                    if (work != null) {
                        data1.work.toString().header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val income = data1.income
                    composer.startReplaceableGroup(-921928864)
                    if (income != null) {
                        "年收入：${data1.income}".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
                    }
                    composer.endReplaceableGroup()

                    val userId = data1.userId
                    composer.startReplaceableGroup(-921928754)
                    // This is the only header with an icon and a click handler.
                    if (userId != null) {
                        val idText = "ID：${data1.userId}"
                        val iconSize = DpSize(15.dp, 15.dp)
                        // second is cast here only when userId is non-null, so with a null ID its
                        // type is never checked.
                        val onIdClick = second as DispatchLambda
                        val changed = composer.changed(onIdClick)
                        var onClick = composer.rememberedValue()
                        // The click callback is remembered and keyed on onIdClick, so the header
                        // is not handed a new lambda on every recomposition.
                        if (changed || onClick === Composer.Empty) {
                            onClick = MenuItemAction(onIdClick, 17)
                            composer.updateRememberedValue(onClick)
                        }
                        idText.header(0, DpSize.Zero, 2131165535, iconSize, onClick as () -> Unit, composer, 24576, 6)
                    }
                    composer.endReplaceableGroup()

                    if (data1.latestOnlineTime != null) {
                        "最近上线时间：${data1.latestOnlineTime}".header(0, DpSize.Zero, 0, DpSize.Zero, null, composer, 0, 62)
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
                    val onSendGift = first as ChatGiftCallback
                    val changed = composer.changed(onSendGift)
                    val visibility = second as ContentVisibilityState
                    // This uses `or` rather than `||` so composer.changed runs for both values
                    // every time. Each call advances the composer's slot reading, and
                    // short-circuiting would misalign later reads.
                    val anyChanged = changed or composer.changed(visibility)
                    var onGiftSelected = composer.rememberedValue()
                    // A change in either the gift callback or the visibility state rebuilds the
                    // selection handler.
                    if (anyChanged || onGiftSelected === Composer.Empty) {
                        onGiftSelected = ActionLambda(15, visibility, onSendGift)
                        composer.updateRememberedValue(onGiftSelected)
                    }
                    GiftDialog.drawBottomGiftView4Content(onGiftSelected as (Any?) -> Unit, null, composer, 0)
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
                    // All four texts come from string resources, so they follow the device locale.
                    val title = stringResource(2131755424, composer, 0)
                    val content = stringResource(2131755421, composer, 0)
                    val confirmText = stringResource(2131755423, composer, 0)
                    val cancelText = stringResource(2131755422, composer, 0)
                    val orientation = Orientation.Vertical
                    val dialogState = first as DialogState
                    // This delete action is created on every composition and is not remembered.
                    val deleteAction = ActionLambda(18, dialogState, second as DynamicMessageViewModel)
                    val changed = composer.changed(dialogState)
                    var onDismiss = composer.rememberedValue()
                    if (changed || onDismiss === Composer.Empty) {
                        onDismiss = DismissAction(dialogState, 15)
                        composer.updateRememberedValue(onDismiss)
                    }
                    CommonTipsDialog.drawTipsDialog(
                        title, 0.0f, content, 0L, null, 0.0f, cancelText, confirmText, false, null,
                        deleteAction, onDismiss as (Any?) -> Unit, orientation, false, false,
                        composer, 100663296, 384, 25146
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Type 5 ignores all three arguments and never touches a composer. The visibility is
            // cleared before the refresh is requested.
            5 -> {
                (first as ContentVisibilityState).visible = false
                (second as HomeViewModel).refresh()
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
                        onDismiss = DismissAction(dialogState, 18)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismissLambda = onDismiss as (Any?) -> Unit
                    val uiState = second as AppUiState
                    // Again `or` keeps both change checks running so the slot positions stay
                    // aligned.
                    val anyChanged = composer.changed(uiState) or composer.changed(dialogState)
                    // This read comes after the dismiss slot. The two rememberedValue calls must
                    // stay in this order because each reads the next slot.
                    var onMarkAllRead = composer.rememberedValue()
                    if (anyChanged || onMarkAllRead === Composer.Empty) {
                        onMarkAllRead = MarkMessageLambda(0, uiState, dialogState)
                        composer.updateRememberedValue(onMarkAllRead)
                    }
                    // Here cancel dismisses and confirm marks every message read. The texts are
                    // fixed literals, not resources.
                    CommonTipsDialog.drawTipsDialog(
                        "系统提示", 0.0f,
                        "确定将所有消息设为已读吗？", 0L,
                        null, 0.0f, "取消", "确定", false, null,
                        dismissLambda, onMarkAllRead as (Any?) -> Unit, null, false, false,
                        composer, 14156166, 0, 29498
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Any type other than 0 to 6 lands here, so second must be a Context.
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
                        onDismiss = DismissDialogAction(dialogState, 10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    OpenNotificationDialog.Content(
                        onDismiss as () -> Unit,
                        NotificationSettingsAction(second as Context, dialogState),
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
