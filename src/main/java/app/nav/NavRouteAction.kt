package app.nav

import app.navigation.RouteNavigationAction

/**
 * index picks one fixed action. Any value of 29 or more falls to the "partner" route.
 */
class NavRouteAction(private val navController: T0.F, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            // Indexes 0-15 pop, except 6, 10, 12, 14 and 15, which navigate to "Exit", and 7.
            0 -> navController.p()
            1 -> navController.p()
            2 -> navController.p()
            3 -> navController.p()
            4 -> navController.p()
            5 -> navController.p()
            6 -> T0.F.o(navController, "Exit", null, 6)
            // When k() returns an entry, "should_refresh_key" is set to true before popping. A
            // null entry skips the write but still pops.
            7 -> {
                val entry = navController.k()
                val liveData2 = entry?.b()
                liveData2?.d("should_refresh_key", true)
                navController.p()
            }
            8 -> navController.p()
            9 -> navController.p()
            10 -> T0.F.o(navController, "Exit", null, 6)
            11 -> navController.p()
            12 -> T0.F.o(navController, "Exit", null, 6)
            13 -> navController.p()
            14 -> T0.F.o(navController, "Exit", null, 6)
            15 -> T0.F.o(navController, "Exit", null, 6)
            16 -> navController.n(
                "member/points/bind",
                NavOptionLambdas.MemberPointsBindRoute
            )
            17 -> navController.n("BackDoor", NavOptionLambdas.BackDoorRoute)
            18 -> navController.n("CallList", NavOptionLambdas.CallListRoute)
            19 -> navController.n("dynamic/message", NavOptionLambdas.DynamicMessageRoute)
            20 -> navController.n("dynamic/publish", NavOptionLambdas.DynamicPublishRoute)
            // "edit/userInfo" and "Main" are built by RouteNavigationAction rather than a
            // NavOptionLambdas object.
            21 -> navController.n(
                "edit/userInfo",
                RouteNavigationAction(navController, 5)
            )
            22 -> navController.n("feedback", NavOptionLambdas.FeedbackRoute)
            23 -> navController.n("home/search", NavOptionLambdas.HomeSearchRoute)
            24 -> {
                val mainRoute = TabRouteTable
                navController.n("Main", RouteNavigationAction(navController, 9))
            }
            25 -> navController.n("member/center", NavOptionLambdas.MemberCenterRoute)
            26 -> navController.n("member/message", NavOptionLambdas.MemberMessageRoute)
            27 -> navController.n("member/wallet", NavOptionLambdas.MemberWalletRoute)
            28 -> navController.n(
                "NotificationList",
                NavOptionLambdas.NotificationListRoute
            )
            else -> navController.n("partner", NavOptionLambdas.PartnerRoute)
        }
    }
}
