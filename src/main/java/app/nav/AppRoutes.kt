package app.nav

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.RouteNavigationAction

/**
 * Each route pairs navController with an int choosing its behaviour. The ints repeat across
 * wrapper classes, so only the class and the int together identify a route.
 */
class AppRoutes(navController: NavHostController) {
    /**
     * All routes are built eagerly when AppRoutes is constructed, each sharing the same
     * navController.
     */
    val splashRoute = NavRouteAction(navController, 24)
    val homeRoute = RouteNavigationAction(navController, 8)
    val loginRoute = RouteNavigationAction(navController, 14)
    val registerRoute = RouteNavigationAction(navController, 12)
    val mineRoute = RouteNavigationAction(navController, 10)

    val friendRoute = RouteNavigationAction(navController, 4)
    val hotRoute = RouteNavigationAction(navController, 16)
    val videoRoute = NavRouteAction(navController, 20)
    val messageRoute = NavRouteAction(navController, 19)
    val mapRoute = NavRouteAction(navController, 23)
    val chatRoute = RouteNavigationAction(navController, 7)
    val liveRoute = NavRouteAction(navController, 28)
    val feedRoute = NavRouteAction(navController, 18)
    val guideRoute = RouteNavigationAction(navController, 15)
    val shopRoute = RouteNavigationAction(navController, 13)

    val webRoute = RouteNavigationAction(navController, 3)

    /**
     * Shares 4 with friendRoute and introRoute; only the wrapper type tells them apart.
     */
    val profileRoute = RouteNavigationAction(navController, 4)
    val detailRoute = NavRouteAction(navController, 22)
    val settingsRoute = RouteNavigationAction(navController, 6)
    val noticeRoute = NavRouteAction(navController, 29)
    val photoRoute = RouteNavigationAction(navController, 11)
    val searchRoute = NavRouteAction(navController, 17)
    val cartRoute = RouteNavigateLambda(navController, 3)
    val rankRoute = RouteNavigateLambda(navController, 2)
    val orderRoute = RouteNavigateLambda(navController, 8)
    val reportRoute = NavRouteAction(navController, 26)
    val tagRoute = RouteNavigateLambda(navController, 7)
    val mainTabs = UserInfoSubmitLambda(navController, 5)

    val introRoute = RouteNavigateLambda(navController, 4)
    val bannerRoute = NavRouteAction(navController, 25)
    val gridRoute = NavRouteAction(navController, 27)
    val listRoute = RouteNavigateLambda(navController, 1)
    val statsRoute = RouteNavigateLambda(navController, 9)
    val couponRoute = RouteNavigateLambda(navController, 0)
    val ticketRoute = NavRouteAction(navController, 16)
    val levelRoute = RouteNavigationAction(navController, 2)
    val pageRoute = NavRouteAction(navController, 21)

    val labourRoute = RouteNavigateLambda(navController, 5)
    val aboutRoute = RouteNavigationAction(navController, 6)
    val pickerRoute = RouteNavigateLambda(navController, 6)
}
