package app.nav

import routes.RouteNavAction

/**
 * Each route pairs navController with an int choosing its behaviour. The ints repeat across
 * wrapper classes, so only the class and the int together identify a route.
 */
class AppRoutes(navController: T0.F) {
    /**
     * All routes are built eagerly when AppRoutes is constructed, each sharing the same
     * navController.
     */
    val splashRoute = NavAction(navController, 24)
    val homeRoute = T0.q_2(navController, 8)
    val loginRoute = T0.q_2(navController, 14)
    val registerRoute = T0.q_2(navController, 12)
    val mineRoute = T0.q_2(navController, 10)

    val friendRoute = NavHandler(navController, 4)
    val hotRoute = T0.q_2(navController, 16)
    val videoRoute = NavAction(navController, 20)
    val messageRoute = NavAction(navController, 19)
    val mapRoute = NavAction(navController, 23)
    val chatRoute = T0.q_2(navController, 7)
    val liveRoute = NavAction(navController, 28)
    val feedRoute = NavAction(navController, 18)
    val guideRoute = T0.q_2(navController, 15)
    val shopRoute = T0.q_2(navController, 13)

    val webRoute = T0.q_2(navController, 3)

    /**
     * Shares 4 with friendRoute and introRoute; only the wrapper type tells them apart.
     */
    val profileRoute = T0.q_2(navController, 4)
    val detailRoute = NavAction(navController, 22)
    val settingsRoute = T0.q_2(navController, 6)
    val noticeRoute = NavAction(navController, 29)
    val photoRoute = T0.q_2(navController, 11)
    val searchRoute = NavAction(navController, 17)
    val cartRoute = NavCallback(navController, 3)
    val rankRoute = NavCallback(navController, 2)
    val orderRoute = NavCallback(navController, 8)
    val reportRoute = NavAction(navController, 26)
    val tagRoute = NavCallback(navController, 7)
    val mainTabs = NavCallback(navController, 5)

    val introRoute = NavCallback(navController, 4)
    val bannerRoute = NavAction(navController, 25)
    val gridRoute = NavAction(navController, 27)
    val listRoute = NavCallback(navController, 1)
    val statsRoute = NavCallback(navController, 9)
    val couponRoute = NavCallback(navController, 0)
    val ticketRoute = NavAction(navController, 16)
    val levelRoute = T0.q_2(navController, 2)
    val pageRoute = NavAction(navController, 21)

    val aboutRoute = RouteNavAction(navController, 6)
    val pickerRoute = NavCallback(navController, 6)
}
