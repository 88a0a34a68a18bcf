/*
 * Packs many unrelated one-argument callbacks into one class: a constructor stores up to three
 * captured values plus a case number, and invoke casts those values back to their real types and
 * runs the branch the number picks. Several branches are Compose effects that take a
 * DisposableEffectScope, register something (a lifecycle observer, broadcast receiver, back
 * callback, page or back-stack entry) and return the onDispose handle, which in all of them but
 * case 23 undoes that registration. The other branches handle a payment or submit result, upload
 * an avatar, fill a lazy list or grid, combine paging load states, report handler exceptions or
 * reset state holders. The secondary constructors fix the case number and the order of the
 * captured values, and the casts in each branch rely on that order.
 */
package app.callbacks

import androidx.compose.runtime.currentComposer
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.navigation.PopAction
import coil.compose.AsyncImagePainter
import ui.basic.DialogState
import ui.basic.ContentVisibilityState
import app.ui.me.DelayedInvokeCoroutine
import app.ui.me.LifecycleDispatcher
import app.ui.me.MemberBuyItemCell
import app.ui.message.NotificationActionTask
import app.wallet.BaseUrlSaveCoroutine
import app.wallet.MemberUiState
import app.wallet.MyWalletUiState
import app.user.EditUserInfoState
import app.ui.tracking.PageTrackCallback
import app.ui.compose.HomeScreenCaseLambda
import app.ui.compose.ScreenBlockLambda
import app.ui.compose.TagListItem
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.ImageType
import com.zennovo.velnolix.common.page.PageTracker
import com.zennovo.velnolix.common.utils.CosUtil
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.BuyItem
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.SelectInstance
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Single-argument callback shared by many call sites. [caseId] selects the behaviour,
 * [arg1], [arg2] and [arg3] hold the captured values.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class DispatchLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Selects case 0, so this constructor only ever builds the case-0 callback: the completion
     * handler of a message queue, with the handler for elements still waiting in it.
     */
    constructor(onComplete: (Throwable?) -> Unit, messageQueue: Channel<Any?>, onUndeliveredElement: (Any?, Throwable?) -> Unit) : this(onComplete, messageQueue, onUndeliveredElement, 0)

    /**
     * Each branch reads p1 and arg1 to arg3 as the types it needs, so a value of another type
     * fails with a ClassCastException only when the callback runs. Branches built on a
     * DisposableEffectScope return the onDispose result. Case 19 returns a new CombinedLoadStates,
     * and every other branch returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            // Closes the queue and hands every element still waiting in it to the undelivered-element handler.
            val error = p1 as Throwable?
            (arg1 as (Throwable?) -> Any?).invoke(error)
            val messageQueue = arg2 as Channel<Any?>
            // The queue is closed before it is drained, so no new element can be sent while the
            // loop empties it. A null error closes it normally, and any elements already buffered
            // can still be received.
            messageQueue.close(error)
            do {
                // A failed or closed result counts as "no element", so it ends the loop just like
                // null does.
                val element: Any? = messageQueue.tryReceive().getOrNull()
                // delivered only steers the loop: it is Unit after an element is handed on and
                // null once tryReceive yields nothing. With three buffered elements, for example,
                // the handler runs three times and the loop stops on the fourth try.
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
            // p1 may be any Number and is narrowed with toInt, so a Long keeps only its low 32
            // bits.
            val id = (p1 as Number).toInt()
            val onFinished = arg3 as PopAction
            // Wraps the PopAction in a plain () -> Unit, so BaseUrlSaveCoroutine gets a function
            // type; calling the wrapper invokes the PopAction.
            val callback: () -> Unit = { onFinished() }
            val viewModel = arg1 as DoorViewModel
            val context = arg2 as Context
            // Running in viewModelScope ties the coroutine to the view model, which cancels it
            // when the view model is cleared, not when this callback's caller goes away.
            viewModel.viewModelScope.launch { BaseUrlSaveCoroutine(context, id, callback)() }
            Unit
        }
        2 -> {
            val viewModel = arg2 as FriendViewModel
            val ref = arg3 as kotlin.jvm.internal.Ref.ObjectRef<*>
            // The returned object is the result of invoke; the caller keeps it to remove this
            // observer later. Cases 8 and 15 follow the same pattern with kinds 1 and 2.
            val observer = LifecycleDispatcher(0, viewModel, ref)
            // addObserver moves the new observer up to the owner's current lifecycle state at
            // once, so it also receives the events that led there. The observer stays registered
            // only until the effect disposes.
            val lifecycleOwner = arg1 as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            (p1 as DisposableEffectScope).onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        3 -> {
            val lazyGridScope = p1 as LazyGridScope
            val items = arg1 as List<BuyItem>
            val size = items.size
            val uiState = arg2 as MemberUiState
            val viewModel = arg3 as MemberViewModel
            // One grid cell per BuyItem: MemberBuyItemCell is called with each index from 0 to
            // size - 1, and an empty list adds no cells.
            lazyGridScope.items(size, itemContent = MemberBuyItemCell(items, uiState, viewModel))
            Unit
        }
        // Built by the three-argument constructor at the bottom, which places onResult in arg1,
        // the dialog in arg2 and the flag in arg3. The steps run in a fixed order: the flag is
        // set, then the dialog is hidden, then the callback receives false.
        4 -> {
            (arg3 as MutableState<Boolean>).value = true
            (arg2 as DialogState).visible = false
            (arg1 as (Boolean) -> Any?).invoke(false)
            Unit
        }
        5 -> {
            val success = p1 as Boolean
            val payStatus = (arg3 as State<MemberUiState>).value.payStatus
            val context = arg1 as Context
            // A null payStatus takes the same branch as any value other than 1, so only exactly 1
            // selects the second message. loadData depends only on p1, so it also runs after the
            // first message when p1 is true.
            if (payStatus == null || payStatus != 1) {
                context.toastOnUi("\u652f\u4ed8\u5931\u8d25")
            } else {
                context.toastOnUi("\u652f\u4ed8\u6210\u529f")
            }
            if (success) {
                (arg2 as MemberViewModel).loadData()
            }
            Unit
        }
        6 -> {
            val success = p1 as Boolean
            val payStatus = (arg3 as State<MyWalletUiState>).value.payStatus
            // Unlike case 5, any payStatus other than 1 shows no message and never reloads.
            // loadWallet needs both payStatus 1 and a true p1.
            if (payStatus != null && payStatus == 1) {
                (arg1 as Context).toastOnUi("\u652f\u4ed8\u6210\u529f")
                if (success) {
                    (arg2 as MyWalletViewModel).loadWallet()
                }
            }
            Unit
        }
        7 -> {
            val submitted = p1 as Boolean
            val context = arg1 as Context
            // onDone is scheduled through DelayedInvokeCoroutine on the arg2 scope, and only after a
            // successful submit.
            if (submitted) {
                // The two outcomes show different messages, and only this branch reads arg2 and
                // arg3.
                context.toastOnUi("\u4eba\u5de5\u8ba4\u8bc1\u63d0\u4ea4\u6210\u529f")
                val onDone = arg3 as () -> Any?
                (arg2 as CoroutineScope).launch(block = DelayedInvokeCoroutine { onDone() })
            } else {
                context.toastOnUi("\u63d0\u4ea4\u5931\u8d25")
            }
            Unit
        }
        8 -> {
            val activity = arg2 as ComponentActivity
            val state = arg3 as MutableState<*>
            // A kind 1 observer, given the activity and the state holder. It is added and removed
            // as in case 2.
            val observer = LifecycleDispatcher(1, activity, state)
            val lifecycleOwner = arg1 as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            (p1 as DisposableEffectScope).onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        9 -> {
            (arg1 as DialogState).visible = false
            val viewModel = arg2 as NotificationViewModel
            val activity = arg3 as ComponentActivity
            // The dialog is hidden first. The task then starts in the view model's scope with null
            // as its third argument, so hiding the dialog does not cancel it; only clearing the
            // view model does.
            viewModel.viewModelScope.launch(block = NotificationActionTask(viewModel, activity, null))
            Unit
        }
        10 -> {
            val granted = p1 as Boolean
            (arg2 as MutableState<Boolean>).value = true
            // arg2 is set whatever p1 is. arg1 runs only if p1 is true and the arg3 flag is
            // already true; for example, p1 true with arg3 false sets arg2 and does nothing more.
            if (granted && (arg3 as MutableState<Boolean>).value) {
                (arg1 as () -> Any?).invoke()
            }
            Unit
        }
        11 -> {
            // Identical to case 12 except for the view model type and the success kind 0. Upload
            // progress is not shown (CosUtil's default progress listener).
            val certificateData = p1 as CosCertificateData
            val viewModel = arg3 as AddUserInfoViewModel
            val onSuccess = HomeScreenCaseLambda(viewModel, 0)
            val path = arg2 as String
            // The lambda adapts CosUtil's three-value success callback to HomeScreenCaseLambda.
            // The activity in arg1 is passed to the upload, and the local file path comes from
            // arg2.
            CosUtil.uploadFile(arg1 as ComponentActivity, ImageType.AVATAR, path, certificateData, uploadSuccess = { request, result, url -> onSuccess(request, result, url) })
            Unit
        }
        12 -> {
            val certificateData = p1 as CosCertificateData
            val viewModel = arg3 as EditUserInfoViewModel
            val onSuccess = HomeScreenCaseLambda(viewModel, 1)
            val path = arg2 as String
            CosUtil.uploadFile(arg1 as ComponentActivity, ImageType.AVATAR, path, certificateData, uploadSuccess = { request, result, url -> onSuccess(request, result, url) })
            Unit
        }
        13 -> {
            val selected = p1 as String?
            if (selected != null) {
                // Options are stored by their 1-based position in the list.
                val index = (arg2 as List<*>).indexOf(selected) + 1
                val viewModel = arg3 as EditUserInfoViewModel
                // A value missing from arg2 gets -1 from indexOf, so the stored number becomes 0.
                // The local UI state changes first, then the same number is sent as text; for
                // example, the third option gives emotion = 3 and feeling = "3".
                viewModel._uiState.update { it.copy(emotion = index) }
                viewModel.updateUserInfo(feeling = index.toString())
            }
            (arg1 as ContentVisibilityState).setVisible(false)
            Unit
        }
        14 -> {
            val lazyListScope = p1 as LazyListScope
            val photos = arg1 as List<*>
            val size = photos.size
            val onItemClick = arg3 as (Int, List<*>) -> Unit
            val userInfo = arg2 as UserInfoData
            // For each index from 0 to size - 1, a new TagListItem is built over the whole list
            // with the user info and click handler, and its invoke is called with that index.
            lazyListScope.items(size) { index -> with(TagListItem(photos as List<String>, userInfo, onItemClick)) { invoke(index) } }
            Unit
        }
        15 -> {
            val viewModel = arg2 as UserDetailViewModel
            val userId = arg3 as String
            // A kind 2 observer, given the user id string. It is added and removed as in case 2.
            val observer = LifecycleDispatcher(2, viewModel, userId)
            val lifecycleOwner = arg1 as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            (p1 as DisposableEffectScope).onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
        16 -> {
            val data = p1 as DynamicListData
            val viewModel = arg2 as UserDetailViewModel
            val context = arg3 as Context
            val dialog = arg1 as DialogState
            // The dialog content builds a ScreenBlockLambda of kind 1 around the dialog, view
            // model, context and clicked item. It calls that lambda with the content scope, the
            // current composer and 0, so a new instance is made each time the content composes.
            dialog.show(true, true, { ScreenBlockLambda(1, dialog, viewModel, context, data)(this, currentComposer, 0) })
            Unit
        }
        17 -> {
            // Reports an exception thrown by the undelivered-element handler. The channel's
            // closed-channel marker, which the handler never gets, is internal to kotlinx.coroutines;
            // here arg2 is the handler itself.
            val element = arg1
            val onUndelivered = arg2 as (Any?) -> Unit
            // Only the select instance's context is used here, as the context for reporting a
            // failure.
            val context = (arg3 as SelectInstance<*>).context
            try {
                onUndelivered(element)
            } catch (exception: Throwable) {
                // handleCoroutineException gives the exception to the context's
                // CoroutineExceptionHandler, or to the global handling if the context has none, so
                // nothing propagates out of invoke.
                handleCoroutineException(context, exception)
            }
            Unit
        }
        18 -> {
            val entries = arg1 as SnapshotStateList<NavBackStackEntry>
            val entry = arg2 as NavBackStackEntry
            // The entry is added first, so the list already contains it while it is shown. The
            // dialog navigator keeps its onTransitionComplete internal; the compose navigator's
            // public one completes the entry's transition the same way.
            entries.add(entry)
            val host = arg3 as ComposeNavigator
            (p1 as DisposableEffectScope).onDispose {
                // On dispose, the entry's transition is completed while it is still in the list,
                // and only then is it removed.
                host.onTransitionComplete(entry)
                entries.remove(entry)
            }
        }
        19 -> {
            // Combines the source and mediator load states into the next combined state; the
            // paging library keeps its own combining function internal. arg1 is unused here.
            val previous = p1 as CombinedLoadStates?
            val source = arg2 as LoadStates
            val mediator = arg3 as LoadStates?
            // Without a mediator the source state stands; a mediator state replaces the previous
            // one unless that was loading and the mediator is neither done nor failed.
            val combine = { old: LoadState?, sourceRefresh: LoadState, sourceState: LoadState, remote: LoadState? ->
                when {
                    remote == null -> sourceState
                    old !is LoadState.Loading -> remote
                    // Example: previous append is Loading, source refresh is Loading and mediator
                    // append is NotLoading. The first two rules fail, this rule needs source
                    // refresh NotLoading and the next one needs an Error, so the old Loading is
                    // kept. Once source refresh becomes NotLoading, the mediator's NotLoading is
                    // used.
                    sourceRefresh is LoadState.NotLoading && remote is LoadState.NotLoading -> remote
                    remote is LoadState.Error -> remote
                    else -> old
                }
            }
            // For refresh, the source refresh state fills both source slots. Prepend and append
            // are also gated by the source refresh state, not by their own.
            CombinedLoadStates(
                refresh = combine(previous?.refresh, source.refresh, source.refresh, mediator?.refresh),
                prepend = combine(previous?.prepend, source.refresh, source.prepend, mediator?.prepend),
                append = combine(previous?.append, source.refresh, source.append, mediator?.append),
                source = source,
                mediator = mediator,
            )
        }
        20 -> {
            // Reports an exception thrown by the undelivered-element handler.
            try {
                (arg1 as (Any?) -> Unit).invoke(arg2)
            } catch (exception: Throwable) {
                // The captured values sit differently from case 17: arg1 is the handler, arg2 the
                // element and arg3 the context itself.
                handleCoroutineException(arg3 as CoroutineContext, exception)
            }
            Unit
        }
        21 -> {
            val disposableEffectScope = p1 as DisposableEffectScope
            val callback = arg3 as (Context, Intent) -> Unit
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Forwards every matching broadcast to arg3 unchanged.
                    callback(context, intent)
                }
            }
            val action = arg1 as String
            // For example, android.intent.action.PACKAGE_REMOVED also gets the package scheme,
            // while any other action gives a filter that holds only the action.
            val filter = IntentFilter(action)
            // Package broadcasts carry a package: data URI (see case 26).
            if (action.startsWith("android.intent.action.PACKAGE_")) filter.addDataScheme("package")
            val sdkInt = Build.VERSION.SDK_INT
            val activity = arg2 as Activity
            // API 26 and above register with flag value 2 (exported). Below 26 the receiver is
            // registered with no flags.
            if (sdkInt >= 33) {
                ContextCompat.registerReceiver(activity, receiver, filter, null, null, ContextCompat.RECEIVER_EXPORTED)
            } else if (sdkInt >= 26) {
                ContextCompat.registerReceiver(activity, receiver, filter, null, null, ContextCompat.RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(receiver, filter, null, null)
            }
            disposableEffectScope.onDispose {
                // Each run of the effect creates its own receiver object, and this handler
                // unregisters exactly that instance.
                activity.unregisterReceiver(receiver)
            }
        }
        22 -> {
            val dispatcher = arg1 as OnBackPressedDispatcher
            val lifecycleOwner = arg2 as LifecycleOwner
            val callback = arg3 as OnBackPressedCallback
            // Tying the callback to lifecycleOwner means the dispatcher only calls it while the
            // owner is at least STARTED, and drops it when the owner is destroyed.
            // callback.remove() in onDispose takes it off as soon as the effect leaves.
            dispatcher.addCallback(lifecycleOwner, callback)
            (p1 as DisposableEffectScope).onDispose { callback.remove() }
        }
        23 -> {
            // The page name is registered with both callbacks; the one-string constructor below
            // supplies PageTrackCallback.ENTER and LEAVE. onDispose does nothing in this case.
            PageTracker.registerPage(arg1 as String, arg2 as () -> Unit, arg3 as () -> Unit)
            (p1 as DisposableEffectScope).onDispose { }
        }
        24 -> {
            val state = p1 as AsyncImagePainter.State
            // A null callback is skipped, and Empty states are deliberately ignored.
            when (state) {
                is AsyncImagePainter.State.Loading -> (arg1 as ((AsyncImagePainter.State.Loading) -> Any?)?)?.invoke(state)
                is AsyncImagePainter.State.Success -> (arg2 as ((AsyncImagePainter.State.Success) -> Any?)?)?.invoke(state)
                is AsyncImagePainter.State.Error -> (arg3 as ((AsyncImagePainter.State.Error) -> Any?)?)?.invoke(state)
                is AsyncImagePainter.State.Empty -> {}
            }
            Unit
        }
        // p1 is ignored: the stored value in arg2, which may be null, goes to arg1, and the
        // keyboard is then hidden if a controller was given.
        25 -> {
            (arg1 as (TextFieldValue?) -> Any?).invoke(arg2 as TextFieldValue?)
            (arg3 as SoftwareKeyboardController?)?.hide()
            Unit
        }
        26 -> {
            val installed = arg2 as MutableState<Boolean>
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Any PACKAGE_ADDED broadcast sets the flag, whatever package was added.
                    // Nothing in this branch sets it back to false.
                    installed.value = true
                }
            }
            val filter = IntentFilter("android.intent.action.PACKAGE_ADDED")
            filter.addDataScheme("package")
            val context = arg1 as Context
            // Registered through Context.registerReceiver with no flags, unlike case 21.
            context.registerReceiver(receiver, filter)
            (p1 as DisposableEffectScope).onDispose { context.unregisterReceiver(receiver) }
        }
        27 -> {
            val viewModel = arg1 as ChatViewModel
            // The view model's advanced message listener is taken off the IM message manager
            // before the dialog is hidden and arg3 runs.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(viewModel.advancedMsgListener)
            (arg2 as DialogState).visible = false
            (arg3 as () -> Any?).invoke()
            Unit
        }
        28 -> {
            // p1 becomes the value of arg1, and arg2 and arg3 are cleared; for example, a null p1
            // leaves all three null.
            val value = p1 as String?
            (arg1 as MutableState<String?>).value = value
            (arg2 as MutableState<Any?>).value = null
            (arg3 as MutableState<Any?>).value = null
            Unit
        }
        else -> {
            // Every caseId not listed above, not only 29, ends up here: an animated item that
            // leaves is dropped from the visible list. The transition scope's size map (arg3) is
            // internal to compose-animation, so only the list is cleared here.
            val visible = arg1 as SnapshotStateList<Any?>
            (p1 as DisposableEffectScope).onDispose { visible.remove(arg2) }
        }
    }

    /**
     * Builds case 23 for a page name, with PageTrackCallback.ENTER and LEAVE as the two callbacks.
     */
    constructor(pageName: String) : this(pageName, PageTrackCallback.ENTER, PageTrackCallback.LEAVE, 23)

    /**
     * Builds case 4. The values are reordered so that onResult lands in arg1, the dialog in arg2
     * and the flag in arg3, matching the casts in that branch.
     */
    constructor(dialogState: DialogState, onResult: DispatchLambda, state: MutableState<*>) : this(onResult, dialogState, state, 4)
}
