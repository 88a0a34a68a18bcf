package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigates the controller to one of ten fixed routes, chosen by index, each with its own option
 * block. It takes no arguments, so it can be used directly as a click callback.
 */
class RouteNavigateLambda(private val navController: NavHostController, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
        // Indexes 0–2 take their option blocks from NavOptionLambdas, cast to a NavOptionsBuilder
        // receiver lambda. The other indexes use NavConfigLambda instances.
        0 -> navController.navigate(
            "member/points/detail",
            NavOptionLambdas.SearchRoute as NavOptionsBuilder.() -> Unit,
        )

        1 -> navController.navigate(
            "member/privilege/setting",
            NavOptionLambdas.FeedbackDetailNavigate as NavOptionsBuilder.() -> Unit,
        )

        2 -> navController.navigate(
            "auth/realName",
            NavOptionLambdas.DefaultPopUpNavigate as NavOptionsBuilder.() -> Unit,
        )

        // Kinds 0, 1, 2, 5, 6, 11 and 13, used by indexes 3–9, all set only launchSingleTop and
        // restoreState.
        3 -> navController.navigate(
            "auth/realPerson",
            NavConfigLambda.navigateClearStack,
        )

        4 -> navController.navigate(
            "auth/realPerson/protocol",
            NavConfigLambda.navigateRestoreState,
        )

        5 -> navController.navigate(
            "auth/realPerson/labour",
            NavConfigLambda.navigateLaunchSingleTop,
        )

        6 -> navController.navigate(
            "user/task",
            NavConfigLambda.navigateKeepBackStack,
        )

        7 -> navController.navigate(
            "member/teenager",
            NavConfigLambda.navigateToTeen,
        )

        // Index 9 and any other index fall through to the wallet detail route.
        8 -> navController.navigate(
            "member/videoSetting",
            NavConfigLambda.navigatePopUpToSelf,
        )

        else -> navController.navigate(
            "member/wallet/detail",
            NavConfigLambda.navigateSingleInstance,
        )
        }
    }
}
