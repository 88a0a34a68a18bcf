/*
 * Maps a fixed index to one navigation action, which runs each time the instance is called with no
 * arguments. Most low indices pop the back stack and a few navigate to "Exit". The rest navigate
 * to a named route, with options from NavOptionLambdas or RouteNavigationAction. Index 7 also
 * leaves a refresh flag for the screen being returned to before popping.
 */
package app.nav

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import app.navigation.RouteNavigationAction

/**
 * The index is fixed at construction. Any value above 28, or below 0, falls to the else branch and
 * opens "partner".
 */
class NavRouteAction(private val navController: NavController, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            // The Boolean from popBackStack is dropped, so popping when nothing can be popped has
            // no visible effect here.
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> navController.popBackStack()
            // Indices 6, 10, 12, 14 and 15 navigate to "Exit" instead of popping.
            6 -> navController.navigate("Exit")
            // When there is a previous entry, "should_refresh_key" is set to true before popping. A
            // null entry skips the write but still pops.
            7 -> {
                val entry = navController.previousBackStackEntry
                val liveData2 = entry?.savedStateHandle
                liveData2?.set("should_refresh_key", true)
                navController.popBackStack()
            }
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.navigate("Exit")
            11 -> navController.popBackStack()
            12 -> navController.navigate("Exit")
            13 -> navController.popBackStack()
            14 -> navController.navigate("Exit")
            15 -> navController.navigate("Exit")
            // MemberPointsBindRoute is kind 5, so this navigation runs with launchSingleTop and
            // restoreState both set to true.
            16 -> navController.navigate(
                "member/points/bind",
                NavOptionLambdas.MemberPointsBindRoute as NavOptionsBuilder.() -> Unit
            )
            17 -> navController.navigate("BackDoor", NavOptionLambdas.BackDoorRoute as NavOptionsBuilder.() -> Unit)
            18 -> navController.navigate("CallList", NavOptionLambdas.CallListRoute as NavOptionsBuilder.() -> Unit)
            19 -> navController.navigate("dynamic/message", NavOptionLambdas.DynamicMessageRoute as NavOptionsBuilder.() -> Unit)
            20 -> navController.navigate("dynamic/publish", NavOptionLambdas.DynamicPublishRoute as NavOptionsBuilder.() -> Unit)
            // This route and "Main" take their options from RouteNavigationAction, with codes 5
            // and 9, rather than from a NavOptionLambdas object.
            21 -> navController.navigate(
                "edit/userInfo",
                RouteNavigationAction(navController, 5) as NavOptionsBuilder.() -> Unit
            )
            22 -> navController.navigate("feedback", NavOptionLambdas.FeedbackRoute as NavOptionsBuilder.() -> Unit)
            23 -> navController.navigate("home/search", NavOptionLambdas.HomeSearchRoute as NavOptionsBuilder.() -> Unit)
            24 -> {
                navController.navigate("Main", RouteNavigationAction(navController, 9) as NavOptionsBuilder.() -> Unit)
            }
            25 -> navController.navigate("member/center", NavOptionLambdas.MemberCenterRoute as NavOptionsBuilder.() -> Unit)
            26 -> navController.navigate("member/message", NavOptionLambdas.MemberMessageRoute as NavOptionsBuilder.() -> Unit)
            27 -> navController.navigate("member/wallet", NavOptionLambdas.MemberWalletRoute as NavOptionsBuilder.() -> Unit)
            // NotificationListRoute is kind 24, which takes the common single-top and restore
            // branch.
            28 -> navController.navigate(
                "NotificationList",
                NavOptionLambdas.NotificationListRoute as NavOptionsBuilder.() -> Unit
            )
            else -> navController.navigate("partner", NavOptionLambdas.PartnerRoute as NavOptionsBuilder.() -> Unit)
        }
    }
}
