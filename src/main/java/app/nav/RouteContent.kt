/*
 * Renders one navigation destination, chosen by an integer variant, reading its arguments from the
 * back stack entry's bundle and wiring up the callbacks each screen takes. Every branch of invoke
 * runs the same steps in order: skip when Compose allows it, open a trace section if tracing is
 * on, read arguments with fallbacks, build or reuse callbacks, call the screen composable, then
 * close the trace section. Callbacks built from actions are cached in the composer's remembered
 * slots and rebuilt only when actions changes. Callbacks built from host are created anew on every
 * run. Within a branch the remembered slots are read in a fixed order, and that order must stay
 * the same across compositions of the same variant.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.ui.ChatMoreUI
import app.chat.ui.ChatUI
import app.navigation.PopAction
import app.ui.compose.AddUserInfoUI
import app.ui.compose.HomeScreenCaseLambda
import app.ui.compose.UserDetailScreen
import app.ui.compose.call
import app.ui.me.AccountSafeScreen
import app.utils.settingScreen
import home.HomeRoute
import kotlin.jvm.internal.Lambda
import ui.login.showUpdatePhoneUI
import ui.login2.PasswordScreen
import ui.login2.VerifyCodeScreen
import ui.message.VisitorListUI

// The graph's callback classes under the names this file gives them.
private typealias NavigateWithArgAction = StringCallbackLambda
private typealias NavigateAction = NoArgCallbackLambda
/**
 * NavigateWithArgsAction is built from actions with ids 1, 2 and 3 only, one each for the
 * verification-code, phone-update and password screens in cases 7, 9 and 10.
 */
private typealias NavigateWithArgsAction = UserInfoSubmitLambda
/**
 * RouteAction is built from host and a number in cases 0 to 5, and HostCallback in cases 6 to 10
 * and the fallback branch. Neither kind is stored in a remembered slot.
 */
private typealias RouteAction = PopAction
private typealias HostCallback = NavRouteAction

/**
 * Content of the navigation graph's destinations; [variant] selects which destination is shown.
 * Arguments are read from the back stack entry's bundle, callbacks are remembered per [actions].
 */
class RouteContent(
    @JvmField val entry: NavBackStackEntry,
    @JvmField val actions: AppRoutes,
    // not used by any destination
    flags: Int,
    @JvmField val host: NavHostController,
    @JvmField val variant: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Compose calls this with the current composer and this lambda's change flags. Values 0 to 10
     * of variant each have their own branch. Any other value, negative ones included, falls
     * through to the add-user-info branch. Every branch repeats the same skip check and trace
     * pair, so a new branch should copy that shape.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // variant is a val, so a given instance always renders the same destination on every
        // recomposition.
        when (variant) {
            0 -> {
                // The skip test masks the change flags with 0xb and skips only when the result is
                // 2 and the composer reports it may skip. Worked example: changed = 2 gives 2 and
                // 0xb = 2, so it can skip; changed = 3 gives 3 and never skips.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // Skipping keeps whatever this group emitted last time, including its
                    // remembered callbacks, so nothing below runs.
                    composer.skipToGroupEnd()
                } else {
                    // traceEventStart here pairs with traceEventEnd at the end of this block. Both
                    // are guarded by isTraceInProgress, so nothing is recorded while tracing is
                    // off.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1629497024, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:401)"
                        )
                    }
                    // A null bundle and a missing id key both give an empty string, so
                    // VisitorListUI never receives null here.
                    val visitorId = entry.arguments?.getString("id") ?: ""
                    // A new RouteAction is built on every composition and is not remembered,
                    // unlike the actions-based callbacks below.
                    val onBack = RouteAction(host, 8)
                    // Each remembered callback gets its own changed(actions) call right before its
                    // rememberedValue read. Every changed call compares against and stores into
                    // its own slot, so sharing one result would shift the slot order.
                    val actionsChanged = composer.changed(actions)
                    var onNavigateToDepartment: Any? = composer.rememberedValue()
                    // On the first composition the slot holds Composer.Empty, so the callback is
                    // created. Later runs reuse it until changed reports that actions no longer
                    // equals the value stored in its slot.
                    if (actionsChanged || onNavigateToDepartment === Composer.Empty) {
                        onNavigateToDepartment = NavigateWithArgAction(actions, 4)
                        // Storing the new instance means the next composition reads this same
                        // object back from this slot.
                        composer.updateRememberedValue(onNavigateToDepartment)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onNavigateToOnlineUsers: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onNavigateToOnlineUsers === Composer.Empty) {
                        onNavigateToOnlineUsers = NavigateAction(actions, 6)
                        composer.updateRememberedValue(onNavigateToOnlineUsers)
                    }
                    // Remembered values come back as Any?, so each one is cast back to the alias
                    // type it was created as. Changing a constructor above without changing the
                    // matching cast fails at runtime with a ClassCastException.
                    composer.call {
                        VisitorListUI(
                            visitorId,
                            onBack,
                            onNavigateToDepartment as NavigateWithArgAction,
                            onNavigateToOnlineUsers as NavigateAction
                        )
                    }
                    // Closes the trace section opened at the start of this branch, on the same
                    // isTraceInProgress condition.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Chat screen: takes both the id and message arguments and has three remembered
            // callbacks.
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1165945745, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:421)"
                        )
                    }
                    val chatId = entry.arguments?.getString("id") ?: ""
                    // message falls back to an empty string just like id, so ChatUI receives two
                    // non-null strings even when the bundle is missing.
                    val message = entry.arguments?.getString("message") ?: ""
                    val onBack = RouteAction(host, 9)
                    val actionsChanged = composer.changed(actions)
                    var onNavigateToDepartment: Any? = composer.rememberedValue()
                    if (actionsChanged || onNavigateToDepartment === Composer.Empty) {
                        // In this branch the department callback is a NavigateAction with id 7.
                        // This differs from case 0, where the same-named variable holds a
                        // NavigateWithArgAction with id 4.
                        onNavigateToDepartment = NavigateAction(actions, 7)
                        composer.updateRememberedValue(onNavigateToDepartment)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onNavigateToOnlineUsers: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onNavigateToOnlineUsers === Composer.Empty) {
                        // The slot order here is department, online users, switch chat. The casts
                        // at the call below follow that same order.
                        onNavigateToOnlineUsers = NavigateWithArgAction(actions, 5)
                        composer.updateRememberedValue(onNavigateToOnlineUsers)
                    }
                    val actionsChanged2 = composer.changed(actions)
                    var onNavigateToSwitchChat: Any? = composer.rememberedValue()
                    if (actionsChanged2 || onNavigateToSwitchChat === Composer.Empty) {
                        onNavigateToSwitchChat = NavigateWithArgAction(actions, 6)
                        composer.updateRememberedValue(onNavigateToSwitchChat)
                    }
                    composer.call {
                        // host is passed straight through as navController, in addition to the
                        // RouteAction built from it.
                        ChatUI(
                            chatId,
                            message,
                            onBack,
                            onNavigateToDepartment as NavigateAction,
                            onNavigateToOnlineUsers as NavigateWithArgAction,
                            onNavigateToSwitchChat as NavigateWithArgAction,
                            navController = host
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1903588961, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:442)"
                        )
                    }
                    // This branch reads the userId key rather than id. A null bundle or a missing
                    // key gives an empty string.
                    val userId = entry.arguments?.getString("userId") ?: ""
                    val onBack = RouteAction(host, 10)
                    // non-short-circuit so both values are recorded by the composer
                    val inputsChanged = composer.changed(actions) or composer.changed(userId)
                    // The single remembered slot here is keyed on both actions and userId, unlike
                    // the other branches, which check only actions.
                    var onNavigateToUserDetail: Any? = composer.rememberedValue()
                    // The report page for this user captures userId as well as actions, so it must be
                    // rebuilt when either one changes. Checking actions alone would keep a callback
                    // bound to the previous userId. Report type "1" (a user) with the user's id in
                    // the dynamic slot, as HomeScreenCaseLambda case 5 builds it for a user.
                    if (inputsChanged || onNavigateToUserDetail === Composer.Empty) {
                        // Example: with userId "42", a click runs HomeScreenCaseLambda(host,
                        // 6)("42", "1", "42"). A new HomeScreenCaseLambda is constructed on each
                        // click, not stored.
                        onNavigateToUserDetail = { HomeScreenCaseLambda(host, 6)(userId, "1", userId); Unit }
                        composer.updateRememberedValue(onNavigateToUserDetail)
                    }
                    composer.call {
                        // host is handed over under the parameter name composeNavigator.
                        ChatMoreUI(
                            userId,
                            onBack,
                            onNavigateToUserDetail as () -> Unit,
                            composeNavigator = host
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1141707650, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:460)"
                        )
                    }
                    // userId again defaults to an empty string when the bundle or key is missing.
                    val userId = entry.arguments?.getString("userId") ?: ""
                    val onBack = RouteAction(host, 11)
                    val actionsChanged = composer.changed(actions)
                    var onNavigateToTransUser: Any? = composer.rememberedValue()
                    if (actionsChanged || onNavigateToTransUser === Composer.Empty) {
                        // Ids 7 and 8 for the two transfer callbacks are separate
                        // NavigateWithArgAction instances, each in its own slot.
                        onNavigateToTransUser = NavigateWithArgAction(actions, 7)
                        composer.updateRememberedValue(onNavigateToTransUser)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onNavigateToTransGroup: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onNavigateToTransGroup === Composer.Empty) {
                        onNavigateToTransGroup = NavigateWithArgAction(actions, 8)
                        composer.updateRememberedValue(onNavigateToTransGroup)
                    }
                    val actionsChanged2 = composer.changed(actions)
                    var onSearchMsgHistory: Any? = composer.rememberedValue()
                    if (actionsChanged2 || onSearchMsgHistory === Composer.Empty) {
                        // NavigateAction id 8 is a different class from NavigateWithArgAction id 8
                        // above. The same number in two alias types yields two unrelated
                        // callbacks.
                        onSearchMsgHistory = NavigateAction(actions, 8)
                        composer.updateRememberedValue(onSearchMsgHistory)
                    }
                    val actionsChanged3 = composer.changed(actions)
                    var onClearMsg: Any? = composer.rememberedValue()
                    if (actionsChanged3 || onClearMsg === Composer.Empty) {
                        // The report page (user id, report type, dynamic id), on the graph's controller.
                        onClearMsg = HomeScreenCaseLambda(host, 6)
                        // This slot is refreshed only when actions changes, so the stored
                        // HomeScreenCaseLambda keeps the host it was first built with.
                        composer.updateRememberedValue(onClearMsg)
                    }
                    composer.call {
                        // Four callbacks go in by position in slot order, and the final argument
                        // is passed as null.
                        UserDetailScreen(
                            userId,
                            onBack,
                            onNavigateToTransUser as NavigateWithArgAction,
                            onNavigateToTransGroup as NavigateWithArgAction,
                            onSearchMsgHistory as NavigateAction,
                            onClearMsg as HomeScreenCaseLambda,
                            null
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Settings screen: one argument plus six remembered callbacks, the most slots of any
            // branch.
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1627268391, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:546)"
                        )
                    }
                    // The phone argument defaults to an empty string when absent.
                    val phone = entry.arguments?.getString("phone") ?: ""
                    val onBack = RouteAction(host, 17)
                    val actionsChanged = composer.changed(actions)
                    var onKickRoom: Any? = composer.rememberedValue()
                    if (actionsChanged || onKickRoom === Composer.Empty) {
                        // Ids 14 to 18 for NavigateWithArgAction are split across five slots here,
                        // with NavigateAction id 10 placed between 17 and 18.
                        onKickRoom = NavigateWithArgAction(actions, 14)
                        composer.updateRememberedValue(onKickRoom)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onInviteMember: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onInviteMember === Composer.Empty) {
                        onInviteMember = NavigateWithArgAction(actions, 15)
                        composer.updateRememberedValue(onInviteMember)
                    }
                    val actionsChanged2 = composer.changed(actions)
                    var onEditGroupName: Any? = composer.rememberedValue()
                    if (actionsChanged2 || onEditGroupName === Composer.Empty) {
                        onEditGroupName = NavigateWithArgAction(actions, 16)
                        composer.updateRememberedValue(onEditGroupName)
                    }
                    val actionsChanged3 = composer.changed(actions)
                    var onEditGroupIcon: Any? = composer.rememberedValue()
                    if (actionsChanged3 || onEditGroupIcon === Composer.Empty) {
                        onEditGroupIcon = NavigateWithArgAction(actions, 17)
                        composer.updateRememberedValue(onEditGroupIcon)
                    }
                    val actionsChanged4 = composer.changed(actions)
                    var onSearchHistory: Any? = composer.rememberedValue()
                    if (actionsChanged4 || onSearchHistory === Composer.Empty) {
                        // The only NavigateAction in this branch. Its slot sits fifth, so moving
                        // it would reorder every slot after it.
                        onSearchHistory = NavigateAction(actions, 10)
                        composer.updateRememberedValue(onSearchHistory)
                    }
                    val actionsChanged5 = composer.changed(actions)
                    var onKickRoomLeave: Any? = composer.rememberedValue()
                    if (actionsChanged5 || onKickRoomLeave === Composer.Empty) {
                        onKickRoomLeave = NavigateWithArgAction(actions, 18)
                        composer.updateRememberedValue(onKickRoomLeave)
                    }
                    composer.call {
                        // The first five callbacks go in by position in slot order. The sixth is
                        // passed by name as openWeb, so its place in the argument list does not
                        // depend on position.
                        settingScreen(
                            phone,
                            onBack,
                            onKickRoom as NavigateWithArgAction,
                            onInviteMember as NavigateWithArgAction,
                            onEditGroupName as NavigateWithArgAction,
                            onEditGroupIcon as NavigateWithArgAction,
                            onSearchHistory as NavigateAction,
                            openWeb = onKickRoomLeave as NavigateWithArgAction
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1396519752, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:131)"
                        )
                    }
                    // Bundle.getBoolean returns false for a missing key, so the true fallback
                    // applies only when the whole bundle is null. Example: a bundle without
                    // isCanBack gives false; no bundle at all gives true.
                    val isCanBack = entry.arguments?.getBoolean("isCanBack") ?: true
                    val actionsChanged = composer.changed(actions)
                    var onLoginClick: Any? = composer.rememberedValue()
                    if (actionsChanged || onLoginClick === Composer.Empty) {
                        // Ids 19 to 22 are used by this branch for the login, register, privacy
                        // and agreement callbacks, in that slot order.
                        onLoginClick = NavigateWithArgAction(actions, 19)
                        composer.updateRememberedValue(onLoginClick)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onRegisterClick: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onRegisterClick === Composer.Empty) {
                        onRegisterClick = NavigateWithArgAction(actions, 20)
                        composer.updateRememberedValue(onRegisterClick)
                    }
                    val actionsChanged2 = composer.changed(actions)
                    var onPrivacyClick: Any? = composer.rememberedValue()
                    if (actionsChanged2 || onPrivacyClick === Composer.Empty) {
                        onPrivacyClick = NavigateWithArgAction(actions, 21)
                        composer.updateRememberedValue(onPrivacyClick)
                    }
                    // onBack is built between remembered slots but takes no slot itself, so its
                    // position does not affect the slot order.
                    val onBack = RouteAction(host, 24)
                    val actionsChanged3 = composer.changed(actions)
                    var onAgreementClick: Any? = composer.rememberedValue()
                    if (actionsChanged3 || onAgreementClick === Composer.Empty) {
                        onAgreementClick = NavigateWithArgAction(actions, 22)
                        composer.updateRememberedValue(onAgreementClick)
                    }
                    composer.call {
                        // HomeRoute takes the flag first, then the callbacks in slot order, with
                        // onBack in fifth place.
                        HomeRoute(
                            isCanBack,
                            onLoginClick as NavigateWithArgAction,
                            onRegisterClick as NavigateWithArgAction,
                            onPrivacyClick as NavigateWithArgAction,
                            onBack,
                            onAgreementClick as NavigateWithArgAction
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1149706624, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:779)"
                        )
                    }
                    // phone defaults to an empty string, as in the other phone-based branches.
                    val phone = entry.arguments?.getString("phone") ?: ""
                    val actionsChanged = composer.changed(actions)
                    var onSubmit: Any? = composer.rememberedValue()
                    if (actionsChanged || onSubmit === Composer.Empty) {
                        // NavigateWithArgAction id 27 is used only here, as the submit callback.
                        onSubmit = NavigateWithArgAction(actions, 27)
                        composer.updateRememberedValue(onSubmit)
                    }
                    // HostCallback id 4 is built fresh on each run and passed as the back handler.
                    val onBack = HostCallback(host, 4)
                    val actionsChanged1 = composer.changed(actions)
                    var onCancel: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onCancel === Composer.Empty) {
                        onCancel = NavigateAction(actions, 19)
                        composer.updateRememberedValue(onCancel)
                    }
                    composer.call {
                        // The second argument is a new lambda on every composition. It casts the
                        // remembered onSubmit and forwards the screen's value to it as Any, so
                        // only the inner callback is cached.
                        AccountSafeScreen(
                            phone,
                            { value -> (onSubmit as NavigateWithArgAction)(value as Any) },
                            onBack,
                            onCancel as NavigateAction
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            91525089, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:156)"
                        )
                    }
                    // The verification-code screen reads only phone, with an empty-string
                    // fallback.
                    val phone = entry.arguments?.getString("phone") ?: ""
                    val actionsChanged = composer.changed(actions)
                    var onBack: Any? = composer.rememberedValue()
                    if (actionsChanged || onBack === Composer.Empty) {
                        // Here the back handler is the remembered NavigateAction id 20 rather than
                        // a host callback, so it survives recomposition.
                        onBack = NavigateAction(actions, 20)
                        composer.updateRememberedValue(onBack)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var sureCodeNum: Any? = composer.rememberedValue()
                    if (actionsChanged1 || sureCodeNum === Composer.Empty) {
                        sureCodeNum = NavigateWithArgsAction(actions, 1)
                        composer.updateRememberedValue(sureCodeNum)
                    }
                    composer.call {
                        // Two more HostCallback instances, ids 5 and 6, are created inline on each
                        // run and passed after the remembered callbacks.
                        VerifyCodeScreen(
                            phone,
                            onBack as NavigateAction,
                            sureCodeNum as NavigateWithArgsAction,
                            HostCallback(host, 5),
                            HostCallback(host, 6)
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            853406400, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:186)"
                        )
                    }
                    // the phone argument is read but not passed on
                    entry.arguments?.getString("phone")
                    // This branch has four remembered slots, with the host-based onBack built
                    // between the third and the fourth.
                    val actionsChanged = composer.changed(actions)
                    var onCancel: Any? = composer.rememberedValue()
                    if (actionsChanged || onCancel === Composer.Empty) {
                        onCancel = NavigateWithArgAction(actions, 28)
                        composer.updateRememberedValue(onCancel)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var onValidatePassword: Any? = composer.rememberedValue()
                    if (actionsChanged1 || onValidatePassword === Composer.Empty) {
                        // Case 5 feeds HomeRoute ids 19, 20, 21 and 22. This branch uses 28 and 29
                        // for the first two and the same 21 and 22 for the last two.
                        onValidatePassword = NavigateWithArgAction(actions, 29)
                        composer.updateRememberedValue(onValidatePassword)
                    }
                    val actionsChanged2 = composer.changed(actions)
                    var onServerIpCard: Any? = composer.rememberedValue()
                    if (actionsChanged2 || onServerIpCard === Composer.Empty) {
                        // The ids 21 and 22 sit between the other remembered slots; their place in
                        // the order matters as much as the others.
                        onServerIpCard = NavigateWithArgAction(actions, 21)
                        composer.updateRememberedValue(onServerIpCard)
                    }
                    // HostCallback id 10 serves as the back handler, built anew each composition.
                    val onBack = HostCallback(host, 10)
                    val actionsChanged3 = composer.changed(actions)
                    var onPrivacyAgreement: Any? = composer.rememberedValue()
                    if (actionsChanged3 || onPrivacyAgreement === Composer.Empty) {
                        onPrivacyAgreement = NavigateWithArgAction(actions, 22)
                        composer.updateRememberedValue(onPrivacyAgreement)
                    }
                    composer.call {
                        // The phone login page (as on "Phone/{isCanBack}"), with no back arrow, since
                        // back here leaves the app.
                        HomeRoute(
                            false,
                            onCancel as NavigateWithArgAction,
                            onValidatePassword as NavigateWithArgAction,
                            onServerIpCard as NavigateWithArgAction,
                            onBack,
                            onPrivacyAgreement as NavigateWithArgAction
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1615287711, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:212)"
                        )
                    }
                    // The phone-update screen reads phone with an empty-string fallback.
                    val phone = entry.arguments?.getString("phone") ?: ""
                    val actionsChanged = composer.changed(actions)
                    var onBack: Any? = composer.rememberedValue()
                    if (actionsChanged || onBack === Composer.Empty) {
                        // NavigateAction id 21 is the remembered back handler for this screen.
                        onBack = NavigateAction(actions, 21)
                        composer.updateRememberedValue(onBack)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var sureCodeNum: Any? = composer.rememberedValue()
                    if (actionsChanged1 || sureCodeNum === Composer.Empty) {
                        sureCodeNum = NavigateWithArgsAction(actions, 2)
                        composer.updateRememberedValue(sureCodeNum)
                    }
                    composer.call {
                        // The argument shape matches VerifyCodeScreen in case 7, but with host
                        // callback ids 11 and 12 and change id 2.
                        showUpdatePhoneUI(
                            phone,
                            onBack as NavigateAction,
                            sureCodeNum as NavigateWithArgsAction,
                            HostCallback(host, 11),
                            HostCallback(host, 12)
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            10 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1917798274, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:243)"
                        )
                    }
                    // The password screen reads only phone, defaulting to an empty string.
                    val phone = entry.arguments?.getString("phone") ?: ""
                    val actionsChanged = composer.changed(actions)
                    var onBack: Any? = composer.rememberedValue()
                    if (actionsChanged || onBack === Composer.Empty) {
                        onBack = NavigateAction(actions, 22)
                        composer.updateRememberedValue(onBack)
                    }
                    val actionsChanged1 = composer.changed(actions)
                    var sureCodeNum: Any? = composer.rememberedValue()
                    if (actionsChanged1 || sureCodeNum === Composer.Empty) {
                        // NavigateWithArgsAction id 3 closes the 1, 2, 3 series used by cases 7, 9
                        // and 10.
                        sureCodeNum = NavigateWithArgsAction(actions, 3)
                        composer.updateRememberedValue(sureCodeNum)
                    }
                    composer.call {
                        // Unlike cases 7 and 9, only one inline HostCallback (id 13) is passed.
                        PasswordScreen(
                            phone,
                            onBack as NavigateAction,
                            sureCodeNum as NavigateWithArgsAction,
                            HostCallback(host, 13)
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // The fallback branch uses the same skip check, so it too is skipped when its
                // flags and the composer allow it.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1605258929, changed, -1,
                            "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:270)"
                        )
                    }
                    // Unlike the other branches, the string arguments here have no fallback, so a
                    // missing key or bundle is passed to AddUserInfoUI as null.
                    val phone = entry.arguments?.getString("phone")
                    val password = entry.arguments?.getString("password")
                    val code = entry.arguments?.getString("code")
                    val token = entry.arguments?.getString("token")
                    // Bundle.getInt returns 0 for a missing key, so 1 is used only when the bundle
                    // itself is null. Example: a bundle without type gives 0; no bundle gives 1.
                    val type = entry.arguments?.getInt("type") ?: 1
                    val codeToken = entry.arguments?.getString("codeToken")
                    // HostCallback id 14 is the back handler. It is not remembered, so a new one
                    // is made on each composition.
                    val onBack = HostCallback(host, 14)
                    val actionsChanged = composer.changed(actions)
                    var onAddSuccess: Any? = composer.rememberedValue()
                    if (actionsChanged || onAddSuccess === Composer.Empty) {
                        // The only remembered slot in this branch: NavigateAction id 23, refreshed
                        // when actions changes.
                        onAddSuccess = NavigateAction(actions, 23)
                        composer.updateRememberedValue(onAddSuccess)
                    }
                    composer.call {
                        // type goes first, ahead of the five nullable strings, which follow in the
                        // order they were read. The two callbacks come last.
                        AddUserInfoUI(
                            type,
                            phone,
                            password,
                            code,
                            token,
                            codeToken,
                            onBack,
                            onAddSuccess as NavigateAction
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
