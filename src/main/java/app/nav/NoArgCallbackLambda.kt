package app.nav

import kotlin.jvm.internal.Lambda

/**
 * Indices name call sites, not routes: each index calls the route its call site opens (1-5 the
 * notice fix-ups, 11-12 real-person verification, 13 member center, 14-17 the wallet, 24-25 the
 * home tab). Changing the meaning of an index changes every caller built with it.
 */
internal class NoArgCallbackLambda(
    private val callbacks: AppRoutes,
    private val caseIndex: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A negative index or one above 28 calls cartRoute.
        when (caseIndex) {
            0 -> callbacks.listRoute()
            1 -> callbacks.cartRoute()
            2 -> callbacks.rankRoute()
            3 -> callbacks.bannerRoute()
            4 -> callbacks.pageRoute()
            5 -> callbacks.videoRoute()
            6 -> callbacks.reportRoute()
            7 -> callbacks.cartRoute()
            8 -> callbacks.pageRoute()
            9 -> callbacks.splashRoute()
            10 -> callbacks.searchRoute()
            11 -> callbacks.introRoute()
            12 -> callbacks.labourRoute()
            13 -> callbacks.gridRoute()
            14 -> callbacks.statsRoute()
            15 -> callbacks.cartRoute()
            16 -> callbacks.couponRoute()
            17 -> callbacks.rankRoute()
            18 -> callbacks.ticketRoute()
            // This is the only case that passes an argument. It always sends false, while
            // StringCallbackLambda case 9 forwards a caller-supplied Boolean to the same route.
            19 -> callbacks.homeRoute(false)
            20 -> callbacks.splashRoute()
            21 -> callbacks.splashRoute()
            22 -> callbacks.splashRoute()
            23 -> callbacks.splashRoute()
            24 -> callbacks.mapRoute()
            25 -> callbacks.pageRoute()
            26 -> callbacks.searchRoute()
            27 -> callbacks.noticeRoute()
            28 -> callbacks.orderRoute()
            else -> callbacks.cartRoute()
        }
    }

}
