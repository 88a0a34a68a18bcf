/*
 * Holds one prebuilt navigation action per destination, each pairing the shared NavHostController
 * with an int kind that the action class switches on. All properties are created once when the
 * class is constructed, so the same instances can be handed to screens again and again. What a
 * property does is set by its class and kind together, not by its name.
 */
package app.nav

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.RouteNavigationAction

// The route classes under the names this file gives them.
private typealias NavAction = NavRouteAction
private typealias NavCallback = RouteNavigateLambda
/**
 * NavHandler and RouteNavAction both name RouteNavigationAction, so properties built through
 * either alias behave like the ones built with the class name.
 */
private typealias NavHandler = RouteNavigationAction
private typealias RouteNavAction = RouteNavigationAction

class AppRoutes(navController: NavHostController) {
    val splashRoute = NavAction(navController, 24)
    val homeRoute = RouteNavigationAction(navController, 8)
    val loginRoute = RouteNavigationAction(navController, 14)
    val registerRoute = RouteNavigationAction(navController, 12)
    val mineRoute = RouteNavigationAction(navController, 10)

    val friendRoute = NavHandler(navController, 4)
    val hotRoute = RouteNavigationAction(navController, 16)
    val videoRoute = NavAction(navController, 20)
    val messageRoute = NavAction(navController, 19)
    val mapRoute = NavAction(navController, 23)
    val chatRoute = RouteNavigationAction(navController, 7)
    val liveRoute = NavAction(navController, 28)
    val feedRoute = NavAction(navController, 18)
    val guideRoute = RouteNavigationAction(navController, 15)
    val shopRoute = RouteNavigationAction(navController, 13)

    val webRoute = RouteNavigationAction(navController, 3)

    /**
     * Built exactly like friendRoute, with RouteNavigationAction and kind 4, so both trigger the
     * same action.
     */
    val profileRoute = RouteNavigationAction(navController, 4)
    val detailRoute = NavAction(navController, 22)
    val settingsRoute = RouteNavigationAction(navController, 6)
    val noticeRoute = NavAction(navController, 29)
    val photoRoute = RouteNavigationAction(navController, 11)
    val searchRoute = NavAction(navController, 17)
    /**
     * The NavCallback kinds here run from 0 to 9, each used once.
     */
    val cartRoute = NavCallback(navController, 3)
    val rankRoute = NavCallback(navController, 2)
    val orderRoute = NavCallback(navController, 8)
    val reportRoute = NavAction(navController, 26)
    val tagRoute = NavCallback(navController, 7)
    /**
     * The only property built with UserInfoSubmitLambda.
     */
    val mainTabs = UserInfoSubmitLambda(navController, 5)

    val introRoute = NavCallback(navController, 4)
    val bannerRoute = NavAction(navController, 25)
    val gridRoute = NavAction(navController, 27)
    val listRoute = NavCallback(navController, 1)
    val statsRoute = NavCallback(navController, 9)
    val couponRoute = NavCallback(navController, 0)
    val ticketRoute = NavAction(navController, 16)
    val levelRoute = RouteNavigationAction(navController, 2)
    val pageRoute = NavAction(navController, 21)

    val labourRoute = NavCallback(navController, 5)
    /**
     * Same class and kind as settingsRoute.
     */
    val aboutRoute = RouteNavAction(navController, 6)
    val pickerRoute = NavCallback(navController, 6)
}
