package app.callbacks

import A0.O_2
import A0.P_2
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import ui.basic.DialogState
import app.ui.dialog.PickerDialogState
import app.ui.install.UnregisterReceiverOnDispose
import app.ui.me.CallbackAdapter
import app.ui.me.DelayedInvoke
import app.ui.me.LifecycleEventHandler
import app.ui.me.MemberBuyItemCell
import app.ui.me.RemoveObserverOnDispose
import app.ui.message.NotificationActionTask
import app.ui.mine.DoorRequestTask
import app.wallet.MemberUiState
import app.wallet.WalletUiState
import app.user.EditUserInfoState
import app.ui.tracking.PageTrackCallback
import app.ui.user.DynamicDialogContent
import app.ui.user.PhotoItemClick
import app.ui.user.PhotoRowItem
import app.ui.user.RemoveBackCallback
import app.ui.user.UploadCallback
import app.ui.user.UploadSuccessCallback
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.page.PageTracker
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import com.zennovo.velnolix.viewmodel.me.DoorViewModel
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.flow.update
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback shared by many call sites. [caseId] selects the behaviour,
 * [arg1], [arg2] and [arg3] hold the captured values.
 */
class DispatchLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Defaults arg3 to P_2.b and selects case 0, so this constructor only ever builds the case-0
     * callback.
     */
    constructor(onComplete: O_2, actor: q4.b_2) : this(onComplete, actor, P_2.b, 0)

    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            // Closes the queue and hands every element still waiting in it to the undelivered-element handler.
            val error = p1 as Throwable?
            (arg1 as (Throwable?) -> Any?).invoke(error)
            val actor = arg2 as q4.b_2
            (actor.d as T6.e_2).i(false, error)
            do {
                var element: Any? = (actor.d as T6.e_2).f()
                // A T6.k result counts as "no element", so it ends the loop just like null does.
                if (element is T6.k) {
                    element = null
                }
                val delivered = if (element != null) {
                    (arg3 as (Any?, Throwable?) -> Any?).invoke(element, error)
                    Unit
                } else {
                    null
                }
            } while (delivered != null)
            Unit
        }
        1 -> {
            // Any Number is accepted; a Long or Double id is truncated by toInt().
            val id = (p1 as Number).toInt()
            val onFinished = arg3 as T0.r_2
            val callback = CallbackAdapter(5, onFinished)
            val viewModel = arg1 as DoorViewModel
            val context = arg2 as Context
            // The task is launched on a scope derived from the view model, not from the context.
            R6.C.u(androidx.lifecycle.e0_2.f(viewModel), null, null, DoorRequestTask(context, id, callback, null), 3)
            Unit
        }
        2 -> {
            val viewModel = arg2 as FriendViewModel
            val ref = arg3 as kotlin.jvm.internal.D_2
            // The returned object is the result of invoke; the caller keeps it to remove this
            // observer later. Cases 8 and 15 follow the same pattern with tags 4 and 5.
            val observer = LifecycleEventHandler(0, viewModel, ref)
            val lifecycleOwner = arg1 as androidx.lifecycle.u_2
            lifecycleOwner.lifecycle.a(observer)
            RemoveObserverOnDispose(lifecycleOwner, observer, 0)
        }
        3 -> {
            val lazyGridScope = p1 as LazyGridScope
            val items = arg1 as List<*>
            val size = items.size
            val uiState = arg2 as MemberUiState
            val viewModel = arg3 as MemberViewModel
            // The item count is read once here, so items added to the list afterwards are not
            // shown until this block runs again.
            lazyGridScope.items(
                size,
                itemContent = composableLambdaInstance(-386440386, true, MemberBuyItemCell(items, uiState, viewModel))
            )
            Unit
        }
        // Order matters: the flag is set and the dialog hidden before the callback runs with
        // false.
        4 -> {
            (arg3 as MutableState<Boolean>).value = true
            (arg2 as DialogState).setVisible(false)
            (arg1 as (Boolean) -> Any?).invoke(false)
            Unit
        }
        5 -> {
            val success = p1 as Boolean
            val payStatus = (arg3 as State<MemberUiState>).value.payStatus
            val context = arg1 as Context
            // The first message is shown whenever payStatus is anything but 1, including null. The
            // refresh below depends only on success, not on payStatus.
            if (payStatus == null || payStatus != 1) {
                context.toastOnUi("\u652f\u4ed8\u5931\u8d25")
            } else {
                context.toastOnUi("\u652f\u4ed8\u6210\u529f")
            }
            if (success) {
                (arg2 as MemberViewModel).refreshMemberInfo()
            }
            Unit
        }
        6 -> {
            val success = p1 as Boolean
            val payStatus = (arg3 as State<WalletUiState>).value.payStatus
            // Nothing is shown unless payStatus is 1, and the refresh needs both that and success,
            // unlike case 5.
            if (payStatus != null && payStatus == 1) {
                (arg1 as Context).toastOnUi("\u652f\u4ed8\u6210\u529f")
                if (success) {
                    (arg2 as MyWalletViewModel).refreshWallet()
                }
            }
            Unit
        }
        7 -> {
            val submitted = p1 as Boolean
            val context = arg1 as Context
            // onDone is scheduled through DelayedInvoke on the arg2 scope, and only after a
            // successful submit.
            if (submitted) {
                context.toastOnUi("\u4eba\u5de5\u8ba4\u8bc1\u63d0\u4ea4\u6210\u529f")
                val onDone = arg3 as () -> Any?
                R6.C.u(arg2 as R6.A_2, null, null, DelayedInvoke(onDone, null), 3)
            } else {
                context.toastOnUi("\u63d0\u4ea4\u5931\u8d25")
            }
            Unit
        }
        8 -> {
            val activity = arg2 as c.n_2
            val state = arg3 as MutableState<*>
            val observer = LifecycleEventHandler(1, activity, state)
            val lifecycleOwner = arg1 as androidx.lifecycle.u_2
            lifecycleOwner.lifecycle.a(observer)
            RemoveObserverOnDispose(lifecycleOwner, observer, 4)
        }
        9 -> {
            (arg1 as DialogState).setVisible(false)
            val viewModel = arg2 as NotificationViewModel
            val activity = arg3 as c.n_2
            R6.C.u(androidx.lifecycle.e0_2.f(viewModel), null, null, NotificationActionTask(viewModel, activity, null), 3)
            Unit
        }
        10 -> {
            // arg2 is set to true whether or not permission was granted. The action runs only when
            // the grant and the arg3 flag are both true.
            val granted = p1 as Boolean
            (arg2 as MutableState<Boolean>).value = true
            if (granted && (arg3 as MutableState<Boolean>).value) {
                (arg1 as () -> Any?).invoke()
            }
            Unit
        }
        11 -> {
            // Identical to case 12 except for the view model type and the tags 0 and
            // ADD_USER_INFO.
            val certificateData = p1 as CosCertificateData
            val viewModel = arg3 as AddUserInfoViewModel
            val onSuccess = UploadSuccessCallback(viewModel, 0)
            val path = arg2 as String
            CosUtil.uploadFile(arg1 as c.n_2, ImageType.AVATAR, path, certificateData, UploadCallback.ADD_USER_INFO, onSuccess)
            Unit
        }
        12 -> {
            val certificateData = p1 as CosCertificateData
            val viewModel = arg3 as EditUserInfoViewModel
            val onSuccess = UploadSuccessCallback(viewModel, 1)
            val path = arg2 as String
            CosUtil.uploadFile(arg1 as c.n_2, ImageType.AVATAR, path, certificateData, UploadCallback.EDIT_USER_INFO, onSuccess)
            Unit
        }
        13 -> {
            // A null selection skips the update but still closes the picker.
            val selected = p1 as String?
            if (selected != null) {
                // Options are stored by their 1-based position in the list.
                val index = (arg2 as List<*>).indexOf(selected) + 1
                val viewModel = arg3 as EditUserInfoViewModel
                viewModel.uiState.update { (it as EditUserInfoState).copy(optionIndex = index) }
                viewModel.updateUserInfo(optionValue = index.toString())
            }
            (arg1 as PickerDialogState).setVisible(false)
            Unit
        }
        14 -> {
            val lazyListScope = p1 as LazyListScope
            val photos = arg1 as List<*>
            val size = photos.size
            val onItemClick = arg3 as PhotoItemClick
            val userInfo = arg2 as UserInfoData
            lazyListScope.items(
                size,
                itemContent = composableLambdaInstance(-2142141343, true, PhotoRowItem(photos, userInfo, onItemClick))
            )
            Unit
        }
        15 -> {
            val viewModel = arg2 as UserDetailViewModel
            val userId = arg3 as String
            val observer = LifecycleEventHandler(2, viewModel, userId)
            val lifecycleOwner = arg1 as androidx.lifecycle.u_2
            lifecycleOwner.lifecycle.a(observer)
            RemoveObserverOnDispose(lifecycleOwner, observer, 5)
        }
        16 -> {
            val data = p1 as DynamicListData
            val viewModel = arg2 as UserDetailViewModel
            val context = arg3 as Context
            val dialog = arg1 as DialogState
            dialog.show(
                true,
                true,
                composableLambdaInstance(-1502844564, true, DynamicDialogContent(1, dialog, viewModel, context, data))
            )
            Unit
        }
        17 -> {
            // Reports an exception thrown by the undelivered-element handler.
            val element = arg1
            // The sentinel T6.g_2.l is never passed to the handler.
            if (element !== T6.g_2.l) {
                val onUndelivered = (arg2 as T6.e_2).c
                val context = (arg3 as Z6.e_2).b
                val exception = W6.a_2.a(onUndelivered, element, null)
                if (exception != null) {
                    R6.C.o(context, exception)
                }
            }
            Unit
        }
        18 -> {
            val entries = arg1 as SnapshotStateList<T0.l_2>
            val entry = arg2 as T0.l_2
            // The entry is added first, so U0.j_2 sees a list that already contains it.
            entries.add(entry)
            val host = arg3 as U0.p_2
            U0.j_2(host, entry, entries)
        }
        19 -> {
            val value = p1 as V0.b_2
            val second = arg3 as V0.t_2
            W1.d_2.n(arg1 as W1.d_2, value, arg2 as V0.t_2, second)
        }
        20 -> {
            // Reports an exception thrown by the undelivered-element handler.
            val exception = W6.a_2.a(arg1 as (Any?) -> Unit, arg2, null)
            if (exception != null) {
                R6.C.o(arg3 as x6.j_2, exception)
            }
            Unit
        }
        21 -> {
            val disposableEffectScope = p1 as DisposableEffectScope
            val callback = arg3 as (Context, Intent) -> Unit
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    callback(context, intent)
                }
            }
            val action = arg1 as String
            val filter = IntentFilter(action)
            val sdkInt = Build.VERSION.SDK_INT
            val activity = arg2 as Activity
            // API 33 and above, and 26 to 32, each use their own helper with flag value 2. Below
            // 26 the receiver is registered with no flags.
            if (sdkInt >= 33) {
                f0.d_2.a(activity, receiver, filter, null, null, 2)
            } else if (sdkInt >= 26) {
                f0.c_2.a(activity, receiver, filter, null, null, 2)
            } else {
                activity.registerReceiver(receiver, filter, null, null)
            }
            // Unregisters the same receiver instance registered above, so every registration is
            // paired with exactly one removal.
            disposableEffectScope.onDispose {
                activity.unregisterReceiver(receiver)
            }
        }
        22 -> {
            val dispatcher = arg1 as c.L_2
            val lifecycleOwner = arg2 as androidx.lifecycle.u_2
            val callback = arg3 as d.b_2
            dispatcher.a(lifecycleOwner, callback)
            RemoveBackCallback(callback, 1)
        }
        23 -> {
            PageTracker.registerPage(arg1 as String, arg2 as () -> Unit, arg3 as () -> Unit)
            U0.s(2)
        }
        24 -> {
            val interaction = p1 as k1.l_2
            // A null callback is skipped, and k1.h_2 interactions are deliberately ignored.
            when (interaction) {
                is k1.j_2 -> (arg1 as ((k1.l_2) -> Any?)?)?.invoke(interaction)
                is k1.k -> (arg2 as ((k1.l_2) -> Any?)?)?.invoke(interaction)
                is k1.i_2 -> (arg3 as ((k1.l_2) -> Any?)?)?.invoke(interaction)
                is k1.h_2 -> {}
            }
            Unit
        }
        25 -> {
            (arg1 as (TextFieldValue?) -> Any?).invoke(arg2 as TextFieldValue?)
            (arg3 as SoftwareKeyboardController?)?.hide()
            Unit
        }
        26 -> {
            val installed = arg2 as MutableState<Boolean>
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    installed.value = true
                }
            }
            val filter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            // PACKAGE_ADDED broadcasts carry a package: data URI, so without this scheme the
            // filter would match none of them. Any installed package sets the flag.
            filter.addDataScheme("package")
            val context = arg1 as Context
            context.registerReceiver(receiver, filter)
            UnregisterReceiverOnDispose(3, context as c.n_2, receiver)
        }
        27 -> {
            val viewModel = arg1 as ChatViewModel
            // The message listener is removed before the dialog closes and before the callback
            // runs.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(viewModel.advancedMsgListener)
            (arg2 as DialogState).setVisible(false)
            (arg3 as () -> Any?).invoke()
            Unit
        }
        28 -> {
            val value = p1 as String?
            (arg1 as MutableState<String?>).value = value
            (arg2 as MutableState<Any?>).value = null
            (arg3 as MutableState<Any?>).value = null
            Unit
        }
        else -> {
            // Every caseId not listed above, not only 29, ends up here.
            U0.j_2(arg1 as SnapshotStateList<Any?>, arg2, arg3 as x.v_2)
        }
    }

    /**
     * Uses case 23, with PageTrackCallback.ENTER and LEAVE as the two page callbacks.
     */
    constructor(pageName: String) : this(pageName, PageTrackCallback.ENTER, PageTrackCallback.LEAVE, 23)

    /**
     * Arguments are reordered so that onResult becomes arg1, the dialog arg2 and the state arg3,
     * which is the layout case 4 expects.
     */
    constructor(dialogState: DialogState, onResult: DispatchLambda, state: MutableState<*>) : this(onResult, dialogState, state, 4)
}
