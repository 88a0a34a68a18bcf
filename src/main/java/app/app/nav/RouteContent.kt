package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.ui.ChatMoreUI
import app.chat.ui.ChatUI
import app.navigation.PopAction
import app.ui.compose.AddUserInfoUI
import app.utils.settingScreen
import app.ui.compose.HomeScreenCaseLambda
import app.ui.me.AccountSafeScreen
import app.ui.compose.UserDetailScreen
import home.HomeRoute
import ui.login.showUpdatePhoneUI
import ui.login2.PasswordScreen
import ui.login2.VerifyCodeScreen
import ui.message.VisitorListUI
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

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
) {

    /**
     * Draws the destination picked by variant. Arguments are re-read from entry and callbacks
     * are remembered per actions.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // Both trace ends check isTraceInProgress, so nothing is recorded when no
                // trace is running.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1629497024, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:401)"
                    )
                }
                // A missing bundle and a missing "id" both give "", so VisitorListUI always
                // gets a non-null id. An empty id is not rejected here.
                val visitorId = entry.arguments?.getString("id") ?: ""
                val onBack = PopAction(host, 8)
                val onNavigateToDepartment = remember(actions) { StringCallbackLambda(actions, 4) }
                val onNavigateToOnlineUsers = remember(actions) { NoArgCallbackLambda(actions, 6) }
                VisitorListUI(
                    visitorId,
                    onBack,
                    onNavigateToDepartment,
                    onNavigateToOnlineUsers
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1165945745, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:421)"
                    )
                }
                // Both "id" and "message" default to "" when the bundle or the key is missing.
                val chatId = entry.arguments?.getString("id") ?: ""
                val message = entry.arguments?.getString("message") ?: ""
                val onBack = PopAction(host, 9)
                val onNavigateToDepartment = remember(actions) { NoArgCallbackLambda(actions, 7) }
                val onNavigateToOnlineUsers = remember(actions) { StringCallbackLambda(actions, 5) }
                val onNavigateToSwitchChat = remember(actions) { StringCallbackLambda(actions, 6) }
                // host is passed through as well as onBack, so the screen gets the host itself
                // and not only the back action.
                ChatUI(
                    chatId,
                    message,
                    onBack,
                    onNavigateToDepartment,
                    onNavigateToOnlineUsers,
                    onNavigateToSwitchChat,
                    navController = host
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1903588961, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:442)"
                    )
                }
                // This destination reads "userId", not "id". A route that supplies only "id"
                // ends up here with "".
                val userId = entry.arguments?.getString("userId") ?: ""
                val onBack = PopAction(host, 10)
                // The report page for this user: report type "1" (a user) with the user's id in the
                // dynamic slot, as HomeScreenCaseLambda case 5 builds it for a user.
                val onNavigateToUserDetail = remember(host, userId) { { HomeScreenCaseLambda(host, 6)(userId, "1", userId); Unit } }
                ChatMoreUI(
                    userId,
                    onBack,
                    onNavigateToUserDetail,
                    composeNavigator = host
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1141707650, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:460)"
                    )
                }
                // This also reads "userId" with "" as the fallback. Its callbacks do not
                // capture it, so only actions and host are checked below.
                val userId = entry.arguments?.getString("userId") ?: ""
                val onBack = PopAction(host, 11)
                val onNavigateToTransUser = remember(actions) { StringCallbackLambda(actions, 7) }
                val onNavigateToTransGroup = remember(actions) { StringCallbackLambda(actions, 8) }
                val onSearchMsgHistory = remember(actions) { NoArgCallbackLambda(actions, 8) }
                // The report page (user id, report type, dynamic id), on the graph's controller.
                val onClearMsg = remember(host) { HomeScreenCaseLambda(host, 6) }
                UserDetailScreen(
                    userId,
                    onBack,
                    onNavigateToTransUser,
                    onNavigateToTransGroup,
                    onSearchMsgHistory,
                    onClearMsg,
                    null
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1627268391, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:546)"
                    )
                }
                // "phone" defaults to "" like the other string arguments.
                val phone = entry.arguments?.getString("phone") ?: ""
                val onBack = PopAction(host, 17)
                val onKickRoom = remember(actions) { StringCallbackLambda(actions, 14) }
                val onInviteMember = remember(actions) { StringCallbackLambda(actions, 15) }
                val onEditGroupName = remember(actions) { StringCallbackLambda(actions, 16) }
                val onEditGroupIcon = remember(actions) { StringCallbackLambda(actions, 17) }
                val onSearchHistory = remember(actions) { NoArgCallbackLambda(actions, 10) }
                val onKickRoomLeave = remember(actions) { StringCallbackLambda(actions, 18) }
                settingScreen(
                    phone,
                    onBack,
                    onKickRoom,
                    onInviteMember,
                    onEditGroupName,
                    onEditGroupIcon,
                    onSearchHistory,
                    openWeb = onKickRoomLeave
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1396519752, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:131)"
                    )
                }
                // Bundle.getBoolean returns false for a missing key. So true is used only when
                // the entry has no arguments bundle at all, not when the bundle lacks
                // "isCanBack".
                val isCanBack = entry.arguments?.getBoolean("isCanBack") ?: true
                val onLoginClick = remember(actions) { StringCallbackLambda(actions, 19) }
                val onRegisterClick = remember(actions) { StringCallbackLambda(actions, 20) }
                val onPrivacyClick = remember(actions) { StringCallbackLambda(actions, 21) }
                val onBack = PopAction(host, 24)
                val onAgreementClick = remember(actions) { StringCallbackLambda(actions, 22) }
                HomeRoute(
                    isCanBack,
                    onLoginClick,
                    onRegisterClick,
                    onPrivacyClick,
                    onBack,
                    onAgreementClick
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1149706624, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:779)"
                    )
                }
                // "phone" is the only argument read; a missing value gives "".
                val phone = entry.arguments?.getString("phone") ?: ""
                val onSubmit = remember(actions) { StringCallbackLambda(actions, 27) }
                // NavRouteAction is not remembered, so a new instance is built every time this
                // branch runs.
                val onBack = NavRouteAction(host, 4)
                val onCancel = remember(actions) { NoArgCallbackLambda(actions, 19) }
                AccountSafeScreen(
                    phone,
                    { value -> onSubmit(value as Any) },
                    onBack,
                    onCancel
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        91525089, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:156)"
                    )
                }
                // Branches 7, 9 and 10 share one shape: a remembered back callback, a
                // remembered UserInfoSubmitLambda and unremembered NavRouteActions. Only the
                // ids differ.
                val phone = entry.arguments?.getString("phone") ?: ""
                val onBack = remember(actions) { NoArgCallbackLambda(actions, 20) }
                val sureCodeNum = remember(actions) { UserInfoSubmitLambda(actions, 1) }
                // The two NavRouteActions are built inline with different ids. Like onBack
                // elsewhere, they are new on every run of the branch.
                VerifyCodeScreen(
                    phone,
                    onBack,
                    sureCodeNum,
                    NavRouteAction(host, 5),
                    NavRouteAction(host, 6)
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        853406400, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:186)"
                    )
                }
                // the phone argument is read but not passed on
                entry.arguments?.getString("phone")
                // The phone login page (as on "Phone/{isCanBack}"): the same five callbacks, with
                // no back arrow, since back here leaves the app.
                val onOpenWeb = remember(actions) { StringCallbackLambda(actions, 28) }
                val onPasswordInput = remember(actions) { StringCallbackLambda(actions, 29) }
                val onVerifyCode = remember(actions) { StringCallbackLambda(actions, 21) }
                // Unremembered, like the other NavRouteActions.
                val onBack = NavRouteAction(host, 10)
                val onPasswordLogin = remember(actions) { StringCallbackLambda(actions, 22) }
                HomeRoute(
                    false,
                    onOpenWeb,
                    onPasswordInput,
                    onVerifyCode,
                    onBack,
                    onPasswordLogin
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1615287711, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:212)"
                    )
                }
                // This reads "phone" the same way as branch 7, with a different back action id
                // and a different UserInfoSubmitLambda id.
                val phone = entry.arguments?.getString("phone") ?: ""
                val onBack = remember(actions) { NoArgCallbackLambda(actions, 21) }
                val sureCodeNum = remember(actions) { UserInfoSubmitLambda(actions, 2) }
                showUpdatePhoneUI(
                    phone,
                    onBack,
                    sureCodeNum,
                    NavRouteAction(host, 11),
                    NavRouteAction(host, 12)
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1917798274, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:243)"
                    )
                }
                // This reads "phone" the same way as branch 7, but passes only one
                // NavRouteAction on.
                val phone = entry.arguments?.getString("phone") ?: ""
                val onBack = remember(actions) { NoArgCallbackLambda(actions, 22) }
                val sureCodeNum = remember(actions) { UserInfoSubmitLambda(actions, 3) }
                // This takes one NavRouteAction fewer than the calls in branches 7 and 9, so the
                // argument after sureCodeNum is the last callback.
                PasswordScreen(
                    phone,
                    onBack,
                    sureCodeNum,
                    NavRouteAction(host, 13)
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1605258929, 0, -1,
                        "com.example.app.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:270)"
                    )
                }
                // Unlike the other branches, these strings stay null when missing and reach
                // AddUserInfoUI as nullable values.
                val phone = entry.arguments?.getString("phone")
                val password = entry.arguments?.getString("password")
                val code = entry.arguments?.getString("code")
                val token = entry.arguments?.getString("token")
                // Bundle.getInt returns 0 for a missing key. A bundle without "type" gives 0;
                // only a null bundle gives 1.
                val type = entry.arguments?.getInt("type") ?: 1
                val codeToken = entry.arguments?.getString("codeToken")
                // NavRouteAction with id 14 is built fresh each time; only onAddSuccess below is
                // remembered.
                val onBack = NavRouteAction(host, 14)
                val onAddSuccess = remember(actions) { NoArgCallbackLambda(actions, 23) }
                // type comes first here, ahead of the string arguments, unlike the order in
                // which they are read above.
                AddUserInfoUI(
                    type,
                    phone,
                    password,
                    code,
                    token,
                    codeToken,
                    onBack,
                    onAddSuccess
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
