package app.nav

import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.data.UserRemark
import kotlin.jvm.internal.Lambda

// Forwards a single argument to the selected route callback; case 9 carries a Boolean, case 2 a
// UserInfoData, case 13 a UserRemark, all others a String.
internal class StringCallbackLambda(
    private val callbacks: AppRoutes,
    private val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any, Unit> {
    /**
     * arg1 is cast per case. A value of the wrong runtime type throws ClassCastException before
     * the callback runs, and a null arg1 fails the cast as well.
     */
    override fun invoke(arg1: Any) {
        // Any index outside 0..28 calls mineRoute with a String.
        when (caseIndex) {
            0 -> callbacks.shopRoute(arg1 as String)
            1 -> callbacks.hotRoute(arg1 as String)
            // The home search passes the found user; its userId opens the user's detail page.
            2 -> callbacks.shopRoute((arg1 as UserInfoData).userId ?: "")
            3 -> callbacks.shopRoute(arg1 as String)
            4 -> callbacks.shopRoute(arg1 as String)
            5 -> callbacks.shopRoute(arg1 as String)
            6 -> callbacks.friendRoute(arg1 as String)
            7 -> callbacks.hotRoute(arg1 as String)
            8 -> callbacks.webRoute(arg1 as String)
            // Only this case expects a Boolean. Passing a String here throws, just as passing a
            // Boolean to any other casting case does.
            9 -> callbacks.homeRoute(arg1 as Boolean)
            10 -> callbacks.mineRoute(arg1 as String)
            11 -> callbacks.hotRoute(arg1 as String)
            12 -> callbacks.settingsRoute(arg1 as String)
            // The friend list passes the tapped friend's remark; its userId opens their detail page.
            13 -> callbacks.shopRoute((arg1 as UserRemark).userId)
            // Cases 14 to 16 ignore arg1, so any value passes through them unchecked.
            14 -> callbacks.tagRoute()
            15 -> callbacks.reportRoute()
            16 -> callbacks.orderRoute()
            17 -> callbacks.levelRoute(arg1 as String)
            18 -> callbacks.hotRoute(arg1 as String)
            19 -> callbacks.hotRoute(arg1 as String)
            20 -> callbacks.mineRoute(arg1 as String)
            21 -> callbacks.loginRoute(arg1 as String)
            22 -> callbacks.mineRoute(arg1 as String)
            23 -> callbacks.hotRoute(arg1 as String)
            24 -> callbacks.hotRoute(arg1 as String)
            25 -> callbacks.hotRoute(arg1 as String)
            26 -> callbacks.hotRoute(arg1 as String)
            27 -> callbacks.registerRoute(arg1 as String)
            28 -> callbacks.hotRoute(arg1 as String)
            else -> callbacks.mineRoute(arg1 as String)
        }
    }

}
