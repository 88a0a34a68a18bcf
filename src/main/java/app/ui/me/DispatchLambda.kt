/*
 * Runs one-argument callbacks for several screens, picking the body by an integer code fixed at
 * construction: wallet-detail paging, teenager-mode password entry, chat and conversation lists,
 * navigation, constraint layouts and Compose animation effects. Each instance holds two captured
 * values, f and cap1, whose types depend on the code and are recovered by casts inside invoke, so
 * a wrong pairing fails with ClassCastException only when called. Many branches update a view
 * model's state flow or launch work in its viewModelScope. The DisposableEffect branches register
 * something on entry and return the result of onDispose, which undoes it. Several animation
 * branches reach module-internal members through reflection by name prefix, and the extension
 * properties at the end supply the state names that arity 2 uses.
 */
package app.ui.me

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.wallet.MyWalletDetailUiState
import com.zennovo.velnolix.data.TradeDetailVO
import ui.basic.EmptyCenterLayout
import ui.basic.ExceptionMessageText
import ui.basic.LoadMoreUI
import ui.basic.LoadingUI
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.data.TaskType
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeSearchViewModel
import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import main.MainPageState
import app.nav.AppRoutes
import app.nav.AppUiState
import app.dynamic.DynamicDeleter
import app.dynamic.DynamicMessageFetcher
import app.home.search.HomeSearchSuspend
import app.ui.home.ConversationEventListener
import android.os.Handler
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.MotionDurationScale
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.gallery.BottomSheetController
import app.gallery.GalleryConfig
import app.gallery.TaggedHolder
import com.zennovo.velnolix.common.preview.GlideImageLoader
import kotlinx.coroutines.isActive
import app.wallet.EnableTeenagerModeLambda
import app.wallet.VerifyTeenagerPasswordLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// The classes under the names this file gives them.
private typealias TaskActions = AppRoutes
private typealias ConversationState = AppUiState
/**
 * The function that the conversation listener in the default branch is built with; it takes a
 * message.
 */
private typealias ConversationUpdateCallback = (V2TIMMessage) -> Unit
private typealias ConversationChangeListener = ConversationEventListener

/**
 * Several one-argument lambdas merged into one class; [arity] selects the body that [invoke] runs,
 * [f] and [cap1] hold the values that body captured.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "RedundantExplicitAsType")
class DispatchLambda(
    val arity: Int,
    val f: Any?,
    val cap1: Any?,
) : (Any?) -> Any? {
    /**
     * The Boolean is ignored. This form takes cap1 before f and passes both to the primary
     * constructor in the usual order.
     */
    constructor(arity: Int, cap1: Any?, swapped: Boolean, f: Any?) : this(arity, f, cap1)
    /**
     * Builds the arity 20 callback. f receives each frame's value and velocity, and cap1 is the
     * Float vector converter, so the velocity arrives as a Float.
     */
    constructor(f: Function2<*, *, *>) : this(20, f, Float.VectorConverter)

    /**
     * Plain callbacks return Unit. The effect branches (12, 13, 19, 21–24 and the default) return
     * the DisposableEffectResult from onDispose. The type of p0 also depends on arity.
     */
    override fun invoke(p0: Any?): Any? {
        return when (arity) {
            0 -> {
                val scope = p0 as LazyListScope
                val lazyPagingItems = f as LazyPagingItems<*>
                val state = cap1 as State<*>
                // Each row is read by index, which also lets the pager load further pages. A null
                // placeholder renders nothing.
                scope.items(
                    count = lazyPagingItems.itemCount,
                    itemContent = { index ->
                        val record = lazyPagingItems[index] as TradeDetailVO?
                        if (record != null) {
                            WalletDetailItemUI(record, state.value as MyWalletDetailUiState)
                        }
                    },
                )
                // At most one footer is added, by priority: refresh loading, append loading,
                // refresh error, append error, then empty. E.g. a refresh that is NotLoading while
                // append is Loading shows LoadMoreUI, and an empty list whose refresh failed shows
                // the error text rather than EmptyCenterLayout.
                if (lazyPagingItems.loadState.refresh is LoadState.Loading) {
                    Log.d("Paging", "1===refresh")
                    scope.item { LoadingUI() }
                } else if (lazyPagingItems.loadState.append is LoadState.Loading) {
                    Log.d("Paging", "2===append")
                    scope.item { LoadMoreUI() }
                } else if (lazyPagingItems.loadState.refresh is LoadState.Error) {
                    Log.d("Paging", "3===refresh")
                    val refreshState = lazyPagingItems.loadState.refresh as LoadState.Error
                    // A null error message shows as an empty string.
                    scope.item(
                        content = { ExceptionMessageText(refreshState.error.message ?: "") },
                    )
                } else if (lazyPagingItems.loadState.append is LoadState.Error) {
                    Log.d("Paging", "4===append")
                    val refreshState2 = lazyPagingItems.loadState.append as LoadState.Error
                    scope.item(
                        content = { ExceptionMessageText(refreshState2.error.message ?: "") },
                    )
                } else if (lazyPagingItems.itemCount == 0) {
                    Log.d("Paging", "0===itemCount")
                    scope.item { EmptyCenterLayout() }
                }
                Unit
            }
            1 -> {
                // p0 is the selected type code as any Number. The state is updated first, and then
                // the paged list is told to reload.
                val selectedType = (p0 as Number).toInt()
                (cap1 as MyWalletDetailViewModel).uiState.update { it.copy(type = selectedType) }
                (f as LazyPagingItems<*>).refresh()
                Unit
            }
            2 -> {
                val newText = p0 as String
                // Non-digits are dropped and only the first four digits are kept: "12a345" becomes
                // "1234".
                val digitsOnly = newText.filter { it.isDigit() }.take(4)
                (cap1 as MutableState<String>).value = digitsOnly
                // Only asterisks of the same length are printed, so the digits themselves never
                // reach stdout.
                println("Teenager filtered:" + "*".repeat(digitsOnly.length))
                val model = f as MySettingViewModel
                println("Teenager password:" + "*".repeat(digitsOnly.length))
                // Entry is two-step. The first four digits are stored as firstPassword, and the
                // next four are compared against them.
                // The view model's states go by the names of the private aliases below this class.
                if (digitsOnly.length >= 4) {
                    // With four digits the cases go in this order. If the first entry is not done
                    // and teenager mode is on, the digits are verified and the method stops. If
                    // the first entry is not done and the mode is off, they are saved as the first
                    // entry. Otherwise this is the second entry.
                    if (!model.firstInputPassWordSuccess.value) {
                        println("Teenager isMainScreenOpen.value = " + model.isMainScreenOpen.value)
                        // If teenager mode is on, the four digits are checked against the
                        // existing password instead of starting a new one.
                        if (model.isMainScreenOpen.value) {
                            model.viewModelScope.launch(
                                block = { VerifyTeenagerPasswordLambda(model, digitsOnly)() },
                            )
                            // Returning here skips the final teenagerPassword update.
                            return Unit
                        }
                        model.firstPassword.value = digitsOnly
                        model.firstInputPassWordSuccess.value = true
                        println("Teenager firstInputPassWordSuccess.value = true")
                        model.inputTime.longValue = System.currentTimeMillis()
                        // Clearing teenagerPassword empties the field so the second entry can be
                        // typed.
                        model.state.update { it.copy(teenagerPassword = "") }
                        return Unit
                    }
                    // The second-entry flag is set before the comparison and cleared again on a
                    // mismatch, so it stays true only for a matching pair.
                    model.secondInputPassWordSuccess.value = true
                    model.secondPassword.value = digitsOnly
                    // E.g. first 1234, second 1243: both flags reset, a toast is shown and the
                    // field is cleared, so the next four digits start a new first entry.
                    if (model.firstPassword.value != model.secondPassword.value) {
                        println("Teenager \u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
                        model.inputTime.longValue = System.currentTimeMillis()
                        model.firstInputPassWordSuccess.value = false
                        model.secondInputPassWordSuccess.value = false
                        model.context.toastOnCenterUi("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165")
                        model.state.update { it.copy(teenagerPassword = "") }
                        return Unit
                    }
                    // On a match, enabling runs asynchronously and execution falls through, so the
                    // field keeps the four digits.
                    model.viewModelScope.launch(
                        block = { EnableTeenagerModeLambda(model)() },
                    )
                }
                // Reached with fewer than four digits and after a matching second entry.
                model.state.update { it.copy(teenagerPassword = digitsOnly) }
                Unit
            }
            3 -> {
                val it2 = p0 as String
                (f as AddUserInfoViewModel).uiState.update { it.copy(inviteCode = it2) }
                (cap1 as DialogState).visible = false
                Unit
            }
            4 -> {
                val ok = p0 as Boolean

                // The toast text depends only on ok. The content is hidden whether sending
                // succeeded or not.
                val msg = if (ok) {
                    "\u53d1\u9001\u6210\u529f\uff01\u8df3\u8f6c\u79c1\u4fe1\u9875\uff08\u5f85\u5b9e\u73b0\uff09"
                } else {
                    "\u53d1\u9001\u5931\u8d25\uff01"
                }
                (f as Context).toastOnUi(msg)
                (cap1 as ContentVisibilityState).setVisible(false)
                Unit
            }
            5 -> {
                // p0 is ignored. The callback gets the captured item's user id, the fixed code "2"
                // and the item id, each as a string.
                val user = cap1 as DynamicListData
                (f as Function3<Any?, Any?, Any?, Any?>).invoke(user.userId.toString(), "2", user.id.toString())
                Unit
            }
            6 -> {
                val insets = p0 as WindowInsets
                // The result is cap1 minus the insets just received. Each call replaces f's insets
                // instead of adding to them.
                val value = (cap1 as WindowInsets).exclude(insets)
                (f as MutableWindowInsets).insets = value
                Unit
            }
            7 -> {
                val message = p0 as V2TIMMessage?
                val viewModel2 = f as ChatViewModel
                val currentMessageList2 = viewModel2.uiState.value.list
                // The list is copied into a new ArrayList, so the list held by the current state
                // is not modified in place.
                val mutableList = ArrayList<V2TIMMessage>()
                if (currentMessageList2 != null) {
                    mutableList.addAll(currentMessageList2 as Collection<V2TIMMessage>)
                }
                var indexOfMessage = 0
                val it2 = cap1 as V2TIMMessage?
                if (it2 != null) {
                    // The new message takes the old one's position. indexOf gives -1 when the old
                    // message is absent, and that is raised to 0. E.g. [A, B, C] with B replaced
                    // by B2 gives [A, B2, C]. [A, C] with B absent gives [B2, A, C].
                    indexOfMessage = mutableList.indexOf(it2).coerceAtLeast(0)
                    mutableList.remove(it2)
                }
                // A null message only removes the old one.
                if (message != null) {
                    mutableList.add(indexOfMessage, message)
                }
                val userInfoData = (viewModel2.uiState.value.data as ListOtherData?)?.userInfoData
                // The free-message count drops by one on each call unless it is already 0. A null
                // count becomes 0, since null is not 0 and (null ?: 1) - 1 is 0. The count is
                // changed on the existing object.
                if (userInfoData != null && userInfoData.currentUserFreeMessageCount != 0) {
                    userInfoData.currentUserFreeMessageCount = (userInfoData.currentUserFreeMessageCount ?: 1) - 1
                }
                // The new ListOtherData keeps the current user info and common data and sets
                // updateMessage to true.
                viewModel2.uiStateFlow.update { state ->
                    val chatInfo = (viewModel2.uiState.value.data as ListOtherData?)?.userInfoData
                    val commonMessageData = (viewModel2.uiState.value.data as ListOtherData?)?.commonMessageData
                    val otherData = ListOtherData(
                        userInfoData = chatInfo,
                        updateMessage = true,
                        commonMessageData = commonMessageData,
                    )
                    // Keep only the first message for each message id
                    state.copy(list = mutableList.distinctBy { it.msgID }.toMutableList(), data = otherData)
                }
                Unit
            }
            8 -> {
                val viewModel = f as MessageViewModel
                val removedList = cap1 as List<ConversationData>
                // Removal compares with equals. A null list or selection stays null, and edit mode
                // is left in every case.
                val needUpdateRecommendUserList = viewModel.uiState.value.list?.filter {
                    !removedList.contains(it as ConversationData)
                }
                val needUpdateExtraMessageList = viewModel.uiState.value.selected?.filter {
                    !removedList.contains(it as ConversationData)
                }
                viewModel.uiStateFlow.update {
                    it.copy(
                        isEdit = false,
                        list = needUpdateRecommendUserList?.toMutableList(),
                        selected = needUpdateExtraMessageList,
                    )
                }
                Unit
            }
            9 -> {
                val info = p0 as InspectorInfo
                // Fills the inspector entry for a constrainAs modifier, recording the reference
                // and the constraint block under these keys.
                info.name = "constrainAs"
                info.properties["ref"] = f as ConstrainedLayoutReference
                info.properties["constrainBlock"] = cap1 as Function1<*, *>
                Unit
            }
            10 -> {
                // f is the handler the runnable was posted to.
                (f as Handler).removeCallbacks(cap1 as Runnable)
                Unit
            }
            11 -> {
                val builder = p0 as NavOptionsBuilder
                // Enter and exit resources of 0 mean no transition animation.
                builder.anim {
                    enter = 0
                    exit = 0
                }
                val prev = f as NavDestination
                // popUpTo can only apply when the previous destination is a graph. A plain
                // destination adds nothing beyond the animation settings.
                if (prev is NavGraph) {
                    val navController = cap1 as NavController
                    // Switching to another graph: pop up to its start destination and keep its state
                    if (prev.hierarchy.none { it == navController.currentDestination?.parent }) {
                        builder.popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                    }
                }
                Unit
            }
            12 -> {
                val scope = p0 as DisposableEffectScope
                val navController = f as NavController
                val value = cap1 as LifecycleOwner
                // The NavController follows the given owner's lifecycle. Disposing adds no
                // cleanup.
                navController.setLifecycleOwner(value)
                scope.onDispose { }
            }
            13 -> {
                // On dispose every visible entry's transition is marked complete.
                val scope = p0 as DisposableEffectScope
                val visibleEntries = cap1 as State<List<NavBackStackEntry>>
                val navigator = f as ComposeNavigator
                scope.onDispose {
                    visibleEntries.value.forEach { navigator.onTransitionComplete(it) }
                }
            }
            14 -> {
                val type = p0 as TaskType
                val prevTaskLinkInfo = cap1 as NavController
                val it5 = f as TaskActions
                // This branches on the enum ordinal, not the constant, so reordering TaskType's
                // entries changes which action runs. Ordinal 0 and any ordinal above 6 do nothing.
                // 1 real-person auth, 2 real-name auth, 3 edit user info, 4 publish a dynamic.
                when (type.ordinal) {
                    1 -> it5.cartRoute()
                    2 -> it5.rankRoute()
                    3 -> it5.pageRoute()
                    // Ordinals 5 and 6 share one path: the main tab index is set to 0 before the
                    // current entry is popped.
                    5 -> {
                        MainPageState.currentTab.intValue = 0
                        prevTaskLinkInfo.popBackStack()
                    }
                    6 -> {
                        MainPageState.currentTab.intValue = 0
                        prevTaskLinkInfo.popBackStack()
                    }
                    4 -> it5.videoRoute()
                    else -> {}
                }
                Unit
            }
            15 -> {
                // A null item skips the callback. Otherwise the callback gets null, the gift and
                // the code "5". The content is hidden in both cases.
                val item = p0 as GiftItem?
                if (item != null) {
                    (cap1 as Function3<Any?, Any?, Any?, Any?>).invoke(null, item, "5")
                }
                (f as ContentVisibilityState).setVisible(false)
                Unit
            }
            16 -> {
                val url = p0 as String
                // The controller is read from the ref at call time, so one assigned after this
                // callback was built is used. While it is null, a tap does nothing.
                val cb2 = (f as Ref.ObjectRef<*>).element as BottomSheetController?
                if (cb2 != null) {
                    val loader = GlideImageLoader.with(cap1 as Context)
                    // A fresh config per tap shows only the tapped URL, with spinner placeholders
                    // and an image loader bound to cap1's context.
                    val config = GalleryConfig()
                    config.loadingHolder = TaggedHolder.spinners()
                    config.loader = loader
                    config.urls = mutableListOf(url)
                    cb2.apply(config)
                    cb2.show()
                }
                Unit
            }
            17 -> {
                val scope = p0 as ConstrainScope
                val ref = f as ConstrainedLayoutReference
                scope.top.linkTo(ref.top)
                scope.bottom.linkTo(ref.bottom)
                // The view is centred vertically on ref and starts 4.dp after the anchor. The
                // third argument is the gone margin, so the gap stays 4.dp when the anchored view
                // is gone.
                scope.start.linkTo(cap1 as VerticalAnchor, 4.dp, 4.dp)
                Unit
            }
            18 -> {
                (f as DialogState).visible = false
                val model = cap1 as DynamicMessageViewModel
                model.viewModelScope.launch(
                    block = { DynamicMessageFetcher(model).fetch() },
                )
                Unit
            }
            19 -> {
                // An infinite transition's child animation: added on entry (which also asks the
                // transition to refresh its children) and removed on dispose.
                val scope = p0 as DisposableEffectScope
                val owner = f as InfiniteTransition
                // A null cap1 throws here, before anything is added.
                val entry = cap1!!
                callInternal(owner, "addAnimation", entry)
                scope.onDispose { callInternal(owner, "removeAnimation", entry) }
            }
            20 -> {
                val animationScope = p0 as AnimationScope<Any?, AnimationVector>
                val value = animationScope.value
                // cap1 converts the current velocity vector back to a value, and f receives the
                // current value together with that velocity.
                val velocity = (cap1 as TwoWayConverter<Any?, AnimationVector>).convertFromVector(animationScope.velocityVector)
                (f as Function2<Any?, Any?, Any?>).invoke(value, velocity)
                Unit
            }
            21 -> {
                // Drives the transition one frame at a time while it is not seeking.
                val scope = p0 as DisposableEffectScope
                // UNDISPATCHED runs the coroutine in the caller up to its first suspension. The
                // duration scale is read once and defaults to 1 when the context has none. The
                // loop runs until that coroutine is cancelled.
                val transition = cap1 as Transition<*>
                (f as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = {
                        val durationScale = coroutineContext[MotionDurationScale]?.scaleFactor ?: 1f
                        while (isActive) {
                            withFrameNanos { frameTimeNanos ->
                                if (!transition.isSeeking) {
                                    // The frame handler is found by its name prefix and a
                                    // primitive float second parameter, then called with the frame
                                    // time and the scale. If no method matches, first throws
                                    // NoSuchElementException.
                                    transition.javaClass.methods
                                        .first { it.name.startsWith("onFrame$") && it.parameterTypes[1] == Float::class.javaPrimitiveType }
                                        .invoke(transition, frameTimeNanos, durationScale)
                                }
                            }
                        }
                    },
                )
                // Disposing adds no cleanup of its own.
                scope.onDispose { }
            }
            22 -> {
                // A child transition: added on entry, removed on dispose.
                val scope = p0 as DisposableEffectScope
                val transition = f as Transition<*>
                val prevWrapTodo = cap1 as Transition<*>
                callInternal(transition, "addTransition", prevWrapTodo)
                scope.onDispose { callInternal(transition, "removeTransition", prevWrapTodo) }
            }
            23 -> {
                // A deferred animation is only removed on dispose.
                val scope = p0 as DisposableEffectScope
                val transition = f as Transition<*>
                val deferred = cap1 as Transition<*>.DeferredAnimation<*, *>
                scope.onDispose { callInternal(transition, "removeAnimation", deferred) }
            }
            24 -> {
                // A transition animation: added on entry, removed on dispose.
                val scope = p0 as DisposableEffectScope
                val transition = f as Transition<*>
                val prevWrapDefer = cap1 as Transition<*>.TransitionAnimationState<*, *>
                callInternal(transition, "addAnimation", prevWrapDefer)
                scope.onDispose { callInternal(transition, "removeAnimation", prevWrapDefer) }
            }
            25 -> {
                val user = p0 as DynamicListData
                val vm = f as DynamicViewModel
                val context = cap1 as Context
                val id = user.id
                // Deletion starts only when the item has an id. The context and the item are
                // passed on to the deleter.
                if (id != null) {
                    vm.viewModelScope.launch(
                        block = { DynamicDeleter(vm, id.toInt(), context, user)() },
                    )
                }
                Unit
            }
            26 -> {
                val scope = p0 as ConstrainScope
                // The top sits 13.dp below the anchor, the start 12.dp after cap1's end, and the
                // bottom on the parent's bottom.
                scope.top.linkTo(f as HorizontalAnchor, 13.dp)
                scope.start.linkTo((cap1 as ConstrainedLayoutReference).end, 12.dp)
                scope.bottom.linkTo(scope.parent.bottom)
                Unit
            }
            27 -> {
                val userId = p0 as String
                // Only the length is checked here. Four or more characters start the search in the
                // view model's scope.
                if (userId.length < 4) {
                    (f as Context).toastOnUi("\u8bf7\u8f93\u5165\u957f\u5ea6\u4e0d\u4f4e\u4e8e4\u4f4d\u7684\u6570\u5b57")
                } else {
                    val viewModel = cap1 as HomeSearchViewModel
                    viewModel.viewModelScope.launch(
                        block = { HomeSearchSuspend(viewModel, userId) },
                    )
                }
                Unit
            }
            28 -> {
                val scope = p0 as ConstrainScope
                val ref = f as ConstrainedLayoutReference
                scope.top.linkTo(ref.top)
                scope.bottom.linkTo(ref.bottom)
                scope.start.linkTo(ref.end, 4.dp)
                // A null user, or any status other than 1, gives Invisible, which hides the view
                // but keeps its space in the layout.
                val userInfo = cap1 as UserInfoData?
                // Shown only for members
                scope.visibility = if (userInfo?.memberStatus == 1) {
                    Visibility.Visible
                } else {
                    Visibility.Invisible
                }
                Unit
            }
            else -> {
                // Every arity not handled above lands here, including negative ones.
                val scope = p0 as DisposableEffectScope
                val prevVm = cap1 as ConversationUpdateCallback
                val lmChatRoomInfo = f as ConversationState
                val convListener = ConversationChangeListener(lmChatRoomInfo, prevVm)
                // Each call registers a new listener with the IM conversation manager.
                // Disposing removes it.
                V2TIMManager.getConversationManager().addConversationListener(convListener)
                scope.onDispose { V2TIMManager.getConversationManager().removeConversationListener(convListener) }
            }
        }
    }

    /**
     * Calls a one-argument member that the library keeps internal to its module (its JVM name
     * carries the module suffix, e.g. addAnimation$animation_core_release), picking the overload
     * whose parameter accepts [arg].
     */
    private fun callInternal(target: Any, name: String, arg: Any): Any? =
        target.javaClass.methods
            .first { it.name.startsWith("$name$") && it.parameterCount == 1 && it.parameterTypes[0].isInstance(arg) }
            .invoke(target, arg)
}

// MySettingViewModel's teenager-mode states under the names arity 2 gives them:
// isMainScreenOpen = teenager mode already on, firstInputPassWordSuccess /
// secondInputPassWordSuccess = first / second entry done, firstPassword / secondPassword = the
// two entries, inputTime = time of the last reset.
private val MySettingViewModel.isMainScreenOpen get() = pushEnabled
/**
 * Each getter returns the view model's own state holder, so arity 2's writes through value change
 * the view model's state directly.
 */
private val MySettingViewModel.firstInputPassWordSuccess get() = vibrationEnabled
private val MySettingViewModel.secondInputPassWordSuccess get() = autoUpdateEnabled
private val MySettingViewModel.firstPassword get() = cacheLabel
private val MySettingViewModel.secondPassword get() = versionName
private val MySettingViewModel.inputTime get() = cacheBytes
