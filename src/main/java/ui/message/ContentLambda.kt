package ui.message

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.dialog.CommonTipsDialog
import app.gift.ui.GiftDialogContent
import app.nav.AppUiState
import app.ui.compose.InviteCodeDialog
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
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.dialog.home.OpenNotificationDialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.me.ActionLambda
import kotlin.jvm.internal.Lambda

// Shared lambda; type selects which screen content or callback it runs.
@Suppress("UNCHECKED_CAST")
class ContentLambda(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes type to 2 for the user detail content; the trailing Int is never read.
     */
    constructor(data: UserInfoData, onIdClick: DispatchLambda, unused: Int) : this(2, data, onIdClick)

    /**
     * Type 5 is the only plain callback: it ignores all three arguments and never composes. The
     * visibility is cleared before the refresh is requested.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            5 -> {
                (first as ContentVisibilityState).setVisible(false)
                (second as HomeViewModel).refresh(20, "2")
            }
        }
        return Unit
    }

    /**
     * The content of every other type. Each branch casts first and second to the types that
     * branch expects; a mismatch throws ClassCastException.
     */
    @Composable
    operator fun invoke() {
        when (type) {
            0 -> {
                // CallListUI's notification prompt.
                val dialogState = first as DialogState
                // The dismiss callback is rebuilt only when the dialog state changes, so the
                // dialog gets the same instance across recompositions.
                val onDismiss = remember(dialogState) { DismissAction(dialogState, 1) }
                // The confirm action is built anew on every composition; only the dismiss
                // callback is remembered.
                OpenNotificationDialog(
                    onDismiss,
                    NotificationSettingsAction(second as ComponentActivity, dialogState)
                )
            }
            1 -> {
                // AddUserInfoUI's invite code dialog.
                val dialogState = first as DialogState
                val onDismiss = remember(dialogState) { DismissAction(dialogState, 2) }
                // This uses the same remember pattern as type 0 with a different dismiss
                // variant; the confirm action is not remembered.
                val onSubmit = DispatchLambda(3, second as AddUserInfoViewModel, dialogState)
                InviteCodeDialog(
                    onDismiss,
                    object : InviteCodeCallback {
                        override fun onSubmit(code: String) {
                            onSubmit(code)
                        }
                    }
                )
            }
            2 -> {
                // UserDetailAboutUI: each optional field below becomes a header only when it is
                // non-null.
                val data1 = first as UserInfoData

                val age = data1.age
                if (age != null) {
                    // For age 25 this reads "25岁".
                    val ageText = "${data1.age}岁"
                    val sex = data1.sex
                    // Sex 1 picks one icon; any other value, including null, picks the other.
                    val iconRes = if (sex == 1) 2131165515 else 2131165514
                    ageText.header(iconRes, DpSize(19.dp, 19.dp))
                }

                val height = data1.height
                if (height != null) {
                    "${data1.height}cm".header()
                }

                val education = data1.education
                if (education != null) {
                    data1.education.toString().header()
                }

                val feeling = data1.feeling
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
                    }".header()
                }

                val currentResidence = data1.currentResidence
                if (currentResidence != null) {
                    "现居·${data1.currentResidence}".header()
                }

                val hometown = data1.hometown
                if (hometown != null) {
                    "家乡·${data1.hometown}".header()
                }

                val work = data1.work
                if (work != null) {
                    data1.work.toString().header()
                }

                val income = data1.income
                if (income != null) {
                    "年收入：${data1.income}".header()
                }

                val userId = data1.userId
                // This is the only header with an icon and a click handler.
                if (userId != null) {
                    val idText = "ID：${data1.userId}"
                    val iconSize = DpSize(15.dp, 15.dp)
                    // second is cast here only when userId is non-null, so with a null ID its
                    // type is never checked.
                    val onIdClick = second as DispatchLambda
                    // The click callback is remembered and keyed on onIdClick, so the header
                    // is not handed a new lambda on every recomposition.
                    val onClick = remember(onIdClick) { MenuItemAction({ onIdClick(it) }, 17) }
                    idText.header(endIconRes = 2131165535, endIconSize = iconSize, onClick = onClick)
                }

                if (data1.latestOnlineTime != null) {
                    "最近上线时间：${data1.latestOnlineTime}".header()
                }
            }
            3 -> {
                // ChatUI's gift sheet. first is the chat's send callback (content, gift, type).
                val onSendGift = first as (Any?, Any?, Any?) -> Any?
                val visibility = second as ContentVisibilityState
                // A change in either the gift callback or the visibility state rebuilds the
                // selection handler.
                val onGiftSelected = remember(onSendGift, visibility) {
                    DispatchLambda(15, visibility, onSendGift)
                }
                GiftDialogContent({ onGiftSelected(it.giftItem) })
            }
            4 -> {
                // DynamicMessageScreen's delete prompt. All four texts come from string
                // resources, so they follow the device locale.
                val title = stringResource(2131755424)
                val content = stringResource(2131755421)
                val confirmText = stringResource(2131755423)
                val cancelText = stringResource(2131755422)
                val orientation = Orientation.Vertical
                val dialogState = first as DialogState
                // This delete action is created on every composition and is not remembered.
                val deleteAction = DispatchLambda(18, dialogState, second as DynamicMessageViewModel)
                val onDismiss = remember(dialogState) { DismissDialogAction(dialogState, 15) }
                CommonTipsDialog.drawTipsDialog(
                    title, message = content, cancelText = cancelText, confirmText = confirmText,
                    autoDismiss = false, onCancel = { deleteAction(it) }, onConfirm = onDismiss,
                    buttonOrientation = orientation
                )
            }
            6 -> {
                // MessageScreen's mark-all-read prompt.
                val dialogState = first as DialogState
                val dismissLambda = remember(dialogState) { DismissDialogAction(dialogState, 18) }
                val uiState = second as AppUiState
                val onMarkAllRead = remember(uiState, dialogState) { MineScreenAction(0, uiState, dialogState) }
                // Here cancel dismisses and confirm marks every message read. The texts are
                // fixed literals, not resources.
                CommonTipsDialog.drawTipsDialog(
                    "系统提示",
                    message = "确定将所有消息设为已读吗？",
                    cancelText = "取消", confirmText = "确定",
                    onCancel = dismissLambda, onConfirm = { onMarkAllRead(it) }
                )
            }
            else -> {
                // MessageScreen's notification prompt. Any type other than 0 to 6 lands here, so
                // second must be a Context.
                val dialogState = first as DialogState
                val onDismiss = remember(dialogState) { DismissAction(dialogState, 10) }
                OpenNotificationDialog(
                    onDismiss,
                    NotificationSettingsAction(second as Context, dialogState)
                )
            }
        }
    }
}
