package app.nav

import kotlin.jvm.internal.Lambda

/**
 * Indices name call sites, not routes. For example 0, 1, 7 and 15 all call listRoute. Changing the
 * meaning of an index changes every caller built with it.
 */
internal class NoArgCallbackLambda(
    private val callbacks: AppRoutes,
    private val caseIndex: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A negative index or one above 28 calls cartRoute.
        when (caseIndex) {
            0 -> callbacks.listRoute()
            1 -> callbacks.listRoute()
            2 -> callbacks.gridRoute()
            3 -> callbacks.reportRoute()
            4 -> callbacks.photoRoute()
            5 -> callbacks.searchRoute()
            6 -> callbacks.reportRoute()
            7 -> callbacks.listRoute()
            8 -> callbacks.photoRoute()
            9 -> callbacks.splashRoute()
            10 -> callbacks.mapRoute()
            11 -> callbacks.statsRoute()
            12 -> callbacks.couponRoute()
            13 -> callbacks.bannerRoute()
            14 -> callbacks.levelRoute()
            15 -> callbacks.listRoute()
            16 -> callbacks.introRoute()
            17 -> callbacks.gridRoute()
            18 -> callbacks.liveRoute()
            // This is the only case that passes an argument. It always sends false, while
            // StringCallbackLambda case 9 forwards a caller-supplied Boolean to the same route.
            19 -> callbacks.homeRoute(false)
            20 -> callbacks.splashRoute()
            21 -> callbacks.splashRoute()
            22 -> callbacks.splashRoute()
            23 -> callbacks.splashRoute()
            24 -> callbacks.settingsRoute()
            25 -> callbacks.photoRoute()
            26 -> callbacks.searchRoute()
            27 -> callbacks.profileRoute()
            28 -> callbacks.orderRoute()
            else -> callbacks.cartRoute()
        }
    }

}
